package app.geo

import kotlinx.coroutines.flow.combine

class StateCombiner(private val viewModel: app.geo.SearchViewModel) {

    suspend fun run() {
        val query = viewModel.queryText
        val routeState = viewModel.routing.loadState
        val location = viewModel.currentLocation
        // combine emits only after all three flows have emitted once; after that, each change
        // writes the query and its filtered rider places into the search state.
        combine(query, routeState, location) { q, _, _ -> viewModel.mutableState.value.copy(query = q, riderResults = viewModel.filterPlaces(q)) }.collect {
            viewModel.mutableState.value = it
        }
    }

}
