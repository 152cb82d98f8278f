/*
 * Exposes the network monitor's online state to the UI as a ViewModel.
 */
package app.network

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

class NetworkStateViewModel(observer: NetworkStateMonitor) : ViewModel() {
    val online: StateFlow<Boolean> = observer.online
}
