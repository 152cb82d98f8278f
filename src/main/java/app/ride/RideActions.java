package app.ride;

import Z4.o_2;

import a5.b_2;

public abstract class RideActions {

    /** Shown when Share is off because the ride isn't shared. */
    public static final String NOT_SHARED = "Not shared yet";

    public static final b_2 buildActions(boolean ongoing, boolean dismissible, boolean shared, boolean canShare) {
        b_2 newBuilder = o_2.q();
        if (canShare) {
            // Share is enabled only when the ride is already shared; otherwise it carries
            // NOT_SHARED as its reason.
            newBuilder.add(new RideMenuItem(RideAction.Share, shared, shared ? null : NOT_SHARED));
        }
        // The remaining items use the default enabled state and reason.
        if (!ongoing) {
            // Reschedule is offered only when the ride is not ongoing.
            newBuilder.add(new RideMenuItem(RideAction.Reschedule, false, null, 6, null));
        }
        newBuilder.add(new RideMenuItem(RideAction.RideDetails, false, null, 6, null));
        if (dismissible) {
            newBuilder.add(new RideMenuItem(RideAction.Dismiss, false, null, 6, null));
        }
        // The last item is always LeaveRide for an ongoing ride and Delete otherwise.
        newBuilder.add(new RideMenuItem(ongoing ? RideAction.LeaveRide : RideAction.Delete, false, null, 6, null));
        return o_2.m(newBuilder);
    }
}
