package app.ride4

import app.location.Failed
import app.location.RideSuccess
import kotlinx.coroutines.flow.first

internal class RideCancelHandler(private val repository: RideDetailViewModel, private val onDone: () -> Unit, private val request: LocalRideKey) {
    suspend fun cancel() {
        val view = repository.trips
        val state = repository.mutableRide
        val output = repository.isLoading
        // Look in upcoming trips first, then in finished ones
        val trip = view.observeUpcomingTrips().first().find { it.id == request.tripId }
            ?: view.observeFinishedTrips().first().find { it.id == request.tripId }
        // Only the first emission of each flow is read; an id in both lists resolves to upcoming.
        if (trip != null) {
            // Every outcome clears isLoading; onDone runs only on RideSuccess.
            when (val result = repository.starter.loadRoute(trip)) {
                    is RideSuccess -> { output.value = false; onDone() }
                    is Failed -> { state.value = result.message; output.value = false }
                }
        } else {
            // The not-found path sets the same loading flag.
            state.value = "That ride is gone"
            output.value = false
        }
    }
}
