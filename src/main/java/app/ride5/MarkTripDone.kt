package app.ride5

import kotlinx.coroutines.flow.update

/** Moves the trip to [startAtMillis], then flags the screen state as done. */
suspend fun markTripDone(viewModel: RescheduleViewModel, startAtMillis: Long) {
    // done is set only after reschedule returns; a throw leaves state unchanged.
    viewModel.trips.reschedule(viewModel.tripId, startAtMillis)
    viewModel._state.update { it.copy(done = true) }
}
