/*
 * Finds the trip named by the request and asks the view model's starter to load its route. Each
 * trip list is read once through first(), so later changes are not seen. Results go into the view
 * model's shared mutableRide and isLoading states.
 */
package app.ride4

import app.location.Failed
import app.location.RideSuccess
import kotlinx.coroutines.flow.first

internal class RideCancelHandler(private val viewModel: RideDetailViewModel, private val onDone: () -> Unit, private val request: LocalRideKey) {
    suspend fun cancel() {
        val trips = viewModel.trips
        val state = viewModel.mutableRide
        val loading = viewModel.isLoading
        // Look in upcoming trips first, then in finished ones
        val trip = trips.observeUpcomingTrips().first().find { it.id == request.tripId }
            ?: trips.observeFinishedTrips().first().find { it.id == request.tripId }
        // Every path clears the loading flag; only a successful route load calls onDone, while
        // failure or a missing trip leaves a message in mutableRide.
        if (trip != null) {
            when (val result = viewModel.starter.loadRoute(trip)) {
                    is RideSuccess -> { loading.value = false; onDone() }
                    is Failed -> { state.value = result.message; loading.value = false }
                }
        } else {
            state.value = "That ride is gone"
            loading.value = false
        }
    }
}
