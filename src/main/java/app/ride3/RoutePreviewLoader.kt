package app.ride3

import androidx.lifecycle.viewModelScope
import app.model.ModelPolicy
import app.model.FixModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RoutePreviewLoader(
    private val viewModel: RideViewModel,
    private val mode: ModelPolicy,
) {
    suspend operator fun invoke() {
        // Range from the stored bike profile, or the default profile when none is stored.
        val profile = viewModel.bikeRepository.observeBikeProfile()
            .first() ?: app.ride.BikeProfile.DEFAULT
        val rangeKm = app.ride.FuelRange.estimateRange(
            profile.tankLitres, profile.mileageKmPerL,
            profile.fuelFraction, profile.reserveFraction,
        )
        // Route computation runs on the Default dispatcher, off the main thread.
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.Default, ComputeRoutePoints(viewModel, mode, null) as suspend CoroutineScope.() -> FixModel?)
        val uiState = viewModel.uiState
        // Stored before the null check, so a failed compute also clears the previous route. The
        // traffic job reads this route when building spans.
        viewModel.routeFix = result
        if (result == null) {
            // No route: clear the size and polyline and flag the failure.
            uiState.value = uiState.value.copy(computing = false, routeKm = null, points = emptyList(), routeFailed = true)
            return
        }
        val km = result.distanceKm.toInt()

        // Fuel plan against the route's km, with the current and the full-tank range.
        @Suppress("UNCHECKED_CAST")
        val fuelTrack = withContext(Dispatchers.Default,
            ComputeSegmentPrices(viewModel, result.polyline, km, rangeKm,
                app.ride.FuelRange.estimateRange(profile.tankLitres, profile.mileageKmPerL, 1.0, profile.reserveFraction), null) // full-tank range
                as suspend CoroutineScope.() -> app.ride.RouteItem?)

        // HEALTHY needs a 25% margin over the route. For 100 km, a range of 125 km or more is
        // HEALTHY, 100 to 124 is WARNING, and below 100 is CRITICAL. A route of zero km or less
        // counts as HEALTHY.
        val fuelVerdict = when {
            km <= 0 -> app.ui.FuelState.HEALTHY
            rangeKm >= km * 1.25 -> app.ui.FuelState.HEALTHY
            rangeKm >= km -> app.ui.FuelState.WARNING
            else -> app.ui.FuelState.CRITICAL
        }

        uiState.value = uiState.value.copy(
            computing = false,
            routeKm = km,
            timeMinutes = result.timeMinutes,
            destLat = viewModel.destLat,
            destLon = viewModel.destLon,
            points = result.polyline,
            rangeKm = rangeKm,
            fuelVerdict = fuelVerdict,
            fuelPlan = fuelTrack,
        )
        // The traffic refresh runs afterwards, off the critical path.
        viewModel.viewModelScope.launch {
            TrafficRefreshJob(viewModel, result.timeMinutes).invoke()
        }
    }
}
