package app.ride3

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun StartupCoroutine(viewModel: RideViewModel, appContext: Context) {
    // The repository is initialized before the collectors start. All of them are cancelled when
    // the view model's scope ends.
    viewModel.repository.initialize(appContext)
    viewModel.viewModelScope.launch { app.ride3.ObserveStateFlow() }
    viewModel.viewModelScope.launch { app.ride3.ObserveRidesFlow() }
    viewModel.viewModelScope.launch { app.ride3.ObserveSettingsFlow() }
    viewModel.viewModelScope.launch { app.ride3.RideRefreshJob(appContext) }
}
