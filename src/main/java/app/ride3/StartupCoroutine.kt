/*
 * Starts route loading, then launches four jobs concurrently in the view model's scope, which
 * cancels them when that scope ends.
 */
package app.ride3

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StartupCoroutine(viewModel: RideViewModel, appContext: Context) {
    viewModel.routing.startLoading(appContext)
    viewModel.viewModelScope.launch { ObserveStateFlow(viewModel)() }
    viewModel.viewModelScope.launch { ObserveRidesFlow(viewModel)() }
    viewModel.viewModelScope.launch { ObserveSettingsFlow(viewModel)() }
    viewModel.viewModelScope.launch { RideRefreshJob(viewModel, appContext).run() }
}
