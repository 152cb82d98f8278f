/*
 * Pushes the current route to an already shared ride under rideKey. It follows the same steps as
 * CreateShareLink but updates instead of creating, so no new id or link is stored and publishing
 * simply ends.
 */
package app.ride3

import app.ride.RiderIdentity

public class SyncRideData(public val viewModel: RideViewModel, public val rideKey: String, public val request: RiderIdentity) {
    public suspend operator fun invoke() {
        try {
            val origin = viewModel.resolveOriginName()
            val r = viewModel.buildRouteRequest(origin)
                ?: run {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        publishing = false, shareError = true
                    )
                    return
                }
            viewModel.rideShare.updateRide(rideKey, r, request)
            viewModel._uiState.value = viewModel._uiState.value.copy(
                publishing = false
            )
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                publishing = false, shareError = true
            )
        }
    }
}
