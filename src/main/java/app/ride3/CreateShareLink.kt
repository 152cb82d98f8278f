/*
 * Publishes the current route as a shared ride: it resolves the origin name, builds a route
 * request, creates the ride remotely, stores the returned id and puts a share link into UI state.
 * It then starts ShareRideQuery in the view model scope, which outlives this call.
 */
package app.ride3

import androidx.lifecycle.viewModelScope
import app.ride.RiderIdentity
import kotlinx.coroutines.launch

public class CreateShareLink(public val viewModel: RideViewModel, public val request: RiderIdentity) {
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
            val query = viewModel.rideShare.createRide(r, request)
            viewModel.shareId = query
            val url =
                "https://share.example/r/${query}"
            viewModel._uiState.value = viewModel._uiState.value.copy(
                publishing = false, shareLink = url, shareRequested = true
            )
            viewModel.viewModelScope.launch { ShareRideQuery(viewModel, query)() }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                publishing = false, shareError = true
            )
        }
    }
}
