/*
 * Turns the repository's bike profile stream into UI state and writes fuel-level changes back to
 * the repository. Each emitted profile, or the default profile when null, is mapped through
 * buildUiState. Writes go only to the repository, so the displayed state changes only when the
 * repository emits again.
 */
package app.ui.fuel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ride.BikeProfile
import app.ride.FuelRange

import app.ui.FuelState

import com.ixraren.app.data.BikeProfileRepository

import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FuelPlannerViewModel(
    val repository: BikeProfileRepository,
) : ViewModel() {
    /**
     * The upstream stays collected for 5 seconds after the last subscriber leaves, and readers see
     * the default profile's state until the first emission.
     */
    val uiState: StateFlow<FuelPlannerUiState> =
        repository.observeBikeProfile()
            .map { buildUiState(it ?: BikeProfile.DEFAULT) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                buildUiState(BikeProfile.DEFAULT),
            )

    fun buildUiState(profile: BikeProfile): FuelPlannerUiState = FuelPlannerUiState(
        rangeKm = FuelRange.estimateRange(
            /* tankLitres = */ profile.tankLitres,
            /* mileageKmPerL = */ profile.mileageKmPerL,
            /* fuelFraction = */ profile.fuelFraction,
            /* reserveFraction = */ profile.reserveFraction,
        ),
        fullRangeKm = FuelRange.estimateRange(
            /* tankLitres = */ profile.tankLitres,
            /* mileageKmPerL = */ profile.mileageKmPerL,
            /* fuelFraction = */ 1.0,
            /* reserveFraction = */ profile.reserveFraction,
        ),
        state = when {
            // A fraction of 0.5 counts as healthy, 0.3 as warning and 0.2 as critical.
            profile.fuelFraction >= 0.5 -> FuelState.HEALTHY
            profile.fuelFraction >= 0.25 -> FuelState.WARNING
            else -> FuelState.CRITICAL
        },
        fuelFraction = profile.fuelFraction.toFloat(),
        fuelLevel = FuelLevel.fromFraction(profile.fuelFraction),
        reserveFraction = profile.reserveFraction.toFloat(),
        tankLitres = profile.tankLitres,
        mileageKmPerL = profile.mileageKmPerL,
    )

    /** Sets the tank level (a fraction of the tank); the state follows from the repository. */
    fun setFuelFraction(fraction: Double) {
        // The write runs in viewModelScope and is cancelled if the view model is cleared first.
        viewModelScope.launch { refreshFuel(fraction) }
    }

    suspend fun refreshFuel(fraction: Double) = refreshFuelFraction(this, fraction)
}
