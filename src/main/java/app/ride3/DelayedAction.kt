/*
 * Deletes the trip with the given id, then runs the action once deletion returns.
 */
package app.ride3

public class DelayedAction(public val viewModel: RideViewModel, public val tripId: Long, public val action: () -> Unit) {
    public suspend operator fun invoke() {
        viewModel.trips.deleteTrip(tripId)
        action()
    }
}
