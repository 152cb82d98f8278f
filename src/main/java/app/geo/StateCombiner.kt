package app.geo

import kotlinx.coroutines.flow.combine

class StateCombiner(private val viewModel: app.geo.SearchViewModel) {

    suspend fun run() {
        val query = viewModel.queryText
        val routeState = viewModel.routing.state
        val location = viewModel.currentLocation
        // combine emits only after all three flows have emitted once; after that, each change
        // writes Unit and the values are dropped.
        combine(query, routeState, location) { _, _, _ -> Unit }.collect {
            viewModel.mutableState.value = it
        }
    }

}
