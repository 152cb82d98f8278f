package app.ride3

import app.ride.TripStatus

public class SetRidingStatus(public val viewModel: RideViewModel, public val timestamp: Long) {
    public suspend operator fun invoke() {
        // Marks the trip identified by timestamp as RIDING.
        viewModel.trips.updateTripState(timestamp, TripStatus.RIDING)
    }
}
