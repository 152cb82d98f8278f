/*
 * Keeps the navigation session's total distance in step with the stored bike profile's fuel range.
 * setFuelLevel runs updateEstimate in viewModelScope and raises the shared loading flag around it.
 * uiState mirrors the repository's profile flow. An init collector recomputes the range each time
 * the session's navigation state is non-null.
 */
package app.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.FuelRange
import com.ixraren.app.data.BikeProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AheadViewModel(
    val session: NavigationSession,
    val bikeProfiles: BikeProfileRepository,
) : ViewModel() {

    /**
     * True only while updateEstimate runs; it is reset in finally, so a thrown error does not
     * leave it stuck at true.
     */
    val loading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loading

    /** The rider sets the fuel level during a ride: it is stored and the range left is re-estimated. */
    fun setFuelLevel(fraction: Double) {
        viewModelScope.launch {
            loading.value = true
            try {
                updateEstimate(this@AheadViewModel, fraction)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Starts as null, and WhileSubscribed(5000) runs upstream only while collectors exist, so the
     * value read in init can still be null.
     */
    val uiState = bikeProfiles.observeBikeProfile()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        viewModelScope.launch {
            session.navStateView.collect { nav ->
                if (nav != null) {
                    uiState.value?.let { profile ->
                        val filled = FuelRange.estimateRange(
                            profile.tankLitres,
                            profile.mileageKmPerL,
                            profile.fuelFraction,
                            profile.reserveFraction,
                        )
                        // Total is the range left plus the distance already travelled; for
                        // example, a range of 120 after 35.7 travelled gives 155, because toInt
                        // truncates.
                        session.totalDistance = filled + session.distanceTravelled.toInt()
                    }
                }
            }
        }
    }
}
