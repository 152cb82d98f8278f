package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RidingPreferencesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.ride.RidingPreferences

class BikeStateViewModel(
    val repository: RidingPreferencesRepository,
) : ViewModel() {

    /**
     * Emits unanswered until the first stored value arrives. Upstream keeps running for five
     * seconds after the last collector leaves, so brief gaps do not restart it.
     */
    val state: StateFlow<RidingPreferences?> = repository
        .observePreferences()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RidingPreferences.unanswered)
}
