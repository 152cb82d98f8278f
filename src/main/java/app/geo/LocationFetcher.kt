/*
 * Reads the best last-known location off the main thread, stores it in the search view model and
 * marks the origin resolved, then starts the place-name lookup in the view model's own scope.
 */
package app.geo

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationFetcher(
    private val viewModel: SearchViewModel,
    private val context: Context
) {

    suspend fun run(): Unit {
        val fix = withContext(Dispatchers.IO) { NetworkStatusLoader(viewModel, context).run() }
        // With no fix, the location and state are left untouched.
        if (fix != null) {
            val location = viewModel.currentLocation
            // The location must be stored before the lookup, because CoordinateUpdater only
            // applies its result while this pair still matches its coordinates.
            location.value = Pair(fix.lat, fix.lon)
            val state = viewModel._state
            state.value = state.value.copy(originResolved = true)

            viewModel.viewModelScope.launch {
                CoordinateUpdater(viewModel, fix.lat, fix.lon).run()
            }
        }
    }

}
