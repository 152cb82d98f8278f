package app.bike.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.BikeProfile
import app.startup.BikeSpec
import com.ixraren.app.data.BikeProfileRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class BikesViewModel(
    val repository: BikeProfileRepository,
) : ViewModel() {

    /**
     * Null until the first profile arrives. The upstream stays collected for 5 s after the last
     * subscriber leaves, so a brief gap does not restart it.
     */
    val state: StateFlow<BikeSpec?> = repository.observeBikeProfile()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Applies [edit] to the stored bike profile in the background. */
    fun perform(edit: (BikeProfile) -> BikeProfile) {
        // Returns before the update runs; callers see the result only through state.
        viewModelScope.launch { repository.update(edit) }
    }
}
