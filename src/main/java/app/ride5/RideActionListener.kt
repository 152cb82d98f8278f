/*
 * Routes a ride card's action to the matching RidesActions callback for one item. The
 * constructor's argument order picks the mode: (ride, actions) routes card actions, and (actions,
 * ride) routes leave or delete.
 */
package app.ride5

import app.ride.RideAction

internal class RideActionListener(private val kind: Int, private val actions: RidesActions, private val ride: RideListItem) : (RideAction) -> Unit {
    constructor(ride: RideListItem, actions: RidesActions) : this(0, actions, ride)

    constructor(actions: RidesActions, ride: RideListItem) : this(1, actions, ride)

    override fun invoke(action: RideAction) {
        when (this.kind) {
            0 -> {
                when (action) {
                    // Share is skipped silently when the item has no share id.
                    RideAction.Share -> if (this.ride.shareRideId != null) {
                        this.actions.onShareRide(this.ride.shareRideId)
                    }
                    RideAction.RideDetails -> this.actions.onOpenRide(this.ride)
                    RideAction.Reschedule -> this.actions.onRescheduleRide(this.ride)
                    RideAction.Dismiss -> this.actions.onDismissRide(this.ride)
                    else -> { /* nothing */ }
                }
            }
            else -> (if (action === RideAction.LeaveRide) this.actions.onLeaveRide else this.actions.onDeleteRide)(this.ride)
        }
    }
}
