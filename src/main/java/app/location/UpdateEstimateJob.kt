package app.location

import app.ride.FuelRange
import kotlinx.coroutines.flow.firstOrNull

/**
 * Stores the new fuel fraction, then estimates range from the first emitted profile using the
 * passed fraction rather than the stored one. It returns early when there is no profile or no
 * session route. Otherwise total distance becomes range plus truncated distance travelled. A
 * riding state then gets fresh guidance from its position and speed, followed by a rebuilt route
 * snapshot.
 */
internal suspend fun updateEstimate(viewModel: AheadViewModel, fraction: Double) {
    viewModel.bikeProfiles.updateFuelFraction(fraction)
    val profile = viewModel.bikeProfiles.observeBikeProfile().firstOrNull() ?: return
    val newRemaining = FuelRange.estimateRange(
        profile.tankLitres,
        profile.mileageKmPerL,
        fraction,
        profile.reserveFraction
    )
    if (viewModel.session.route == null) return
    viewModel.session.totalDistance = newRemaining + viewModel.session.distanceTravelled.toInt()

    val nav = viewModel.session.navState.value
    if (nav is RidingState) {
        viewModel.session.navState.value =
            viewModel.session.computeGuidance(nav.posLat, nav.posLon, nav.speedKmh)
        viewModel.session.routeState.value = viewModel.session.buildSnapshot()
    }
}
