/*
 * Changes the stored state of the trip with the given id through the trip repository.
 */
package app.ride3

import app.ride.TripStatus

public class SetRidingStatus(public val viewModel: RideViewModel, public val tripId: Long) {
    public suspend operator fun invoke() {
        // Marks the trip as RIDING.
        viewModel.trips.updateTripState(tripId, TripStatus.RIDING)
    }
}
