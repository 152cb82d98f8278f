/*
 * Picks the one detail-screen action by testing lifecycle states first, then organizer role, then
 * joined status, then capacity. The first matching branch wins, so a Completed, Closed or Missed
 * ride overrides any role.
 */
package app.ride4

import app.ride.RideCapacity
import app.ride.ui.RideAction

/**
 * Resolves the single detail-screen action from viewer role × lifecycle, whether the
 * viewer joined, and the ride's capacity.
 */
fun actionFor(
    role: RideRole,
    lifecycle: RideLifecycle,
    joined: Boolean,
    capacity: RideCapacity,
): RideDetailAction = when {
    lifecycle == RideLifecycle.Completed -> RideDetailAction(RideAction.RideAgain)
    lifecycle == RideLifecycle.Closed -> RideDetailAction(RideAction.ViewOnly, note = "This ride is closed")
    // Joined riders and organizers get "You missed this ride"; other viewers get the neutral
    // wording.
    lifecycle == RideLifecycle.Missed -> RideDetailAction(
        RideAction.ViewOnly,
        false,
        if (joined || role == RideRole.Organizer) "You missed this ride" else "This ride has been and gone",
    )
    // This must stay above the general InProgress branch, or organizers would lose Resume.
    lifecycle == RideLifecycle.InProgress && role == RideRole.Organizer -> RideDetailAction(RideAction.Resume)
    lifecycle == RideLifecycle.InProgress ->
        RideDetailAction(RideAction.ViewOnly, note = "This ride is already under way")
    role == RideRole.Organizer -> RideDetailAction(RideAction.Start, note = capacity.seatsLeftLabel())
    joined -> RideDetailAction(RideAction.View, note = "You're going")
    else -> {
        val spotsLeft = capacity.remainingSeats()
        // A null remaining-seat count means no limit, so Join is offered. A count of 0 or less
        // gives a disabled "Ride full".
        if (spotsLeft != null && spotsLeft.toInt() <= 0) {
            RideDetailAction(RideAction.ViewOnly, false, "Ride full")
        } else {
            RideDetailAction(RideAction.Join, note = capacity.seatsLeftLabel())
        }
    }
}
