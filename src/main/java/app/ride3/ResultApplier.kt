/*
 * Loads the last location fix on the IO dispatcher, stores it as the ride origin and clears the
 * origin-unavailable flag. If the brain state is READY, a route search starts in the current mode.
 * With no fix, nothing changes.
 */
package app.ride3

import android.content.Context
import app.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ResultApplier(public val viewModel: RideViewModel, public val context: Context) {
    public suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ApplicationContextLoader(viewModel, context).invoke()
        }
            ?.let { fix ->
                viewModel.originLat = fix.lat
                viewModel.originLon = fix.lon
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    originUnavailable = false
                )
                if (viewModel._uiState.value.brain ==
                    LoadState.READY
                ) {
                    viewModel.startRouteSearch(viewModel._uiState.value.mode)
                }
            }
    }
}
