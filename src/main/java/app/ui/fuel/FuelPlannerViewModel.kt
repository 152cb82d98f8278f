package app.ui.fuel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ride.BikeProfile
import app.ride.FuelRange

import app.ui.FuelState

import com.ixraren.app.data.BikeProfileRepository

import kotlinx.coroutines.flow.map

import y5.O_2
import app.coroutines2.V_2
import app.coroutines2.Z_2

class FuelPlannerViewModel(
    val repository: BikeProfileRepository,
) : ViewModel() {
    /**
     * Seeded from the default profile, so the screen has a state before the repository first
     * emits.
     */
    val uiState: O_2 = V_2.m(
        repository.observeBikeProfile()
            .map(::buildUiState),
        viewModelScope,
        Z_2.a(2, 5000L),
        buildUiState(BikeProfile.getDefault()),
    )

    fun buildUiState(profile: BikeProfile): FuelPlannerUiState = FuelPlannerUiState(
        rangeKm = FuelRange.estimateRange(
            tankLitres = profile.tankLitres,
            mileageKmPerL = profile.mileageKmPerL,
            fuelFraction = profile.fuelFraction,
            reserveFraction = profile.reserveFraction,
        ),
        fullRangeKm = FuelRange.estimateRange(
            tankLitres = profile.tankLitres,
            mileageKmPerL = profile.mileageKmPerL,
            fuelFraction = 1.0,
            reserveFraction = profile.reserveFraction,
        ),
        state = when {
            // Thresholds are inclusive: exactly 0.5 is healthy, exactly 0.25 is warning, anything
            // lower is critical.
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
}
