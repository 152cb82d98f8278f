package app.ride;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class RideActions {

    /** Shown when Share is off because the ride isn't shared. */
    public static final String NOT_SHARED = "Not shared yet";

    public static final List buildActions(boolean ongoing, boolean dismissible, boolean shared, boolean canShare) {
        List newBuilder = CollectionsKt.createListBuilder();
        if (canShare) {
            // Share is enabled only when the ride is already shared; otherwise it carries
            // NOT_SHARED as its reason.
            newBuilder.add(new RideMenuItem(RideAction.Share, shared, shared ? null : NOT_SHARED));
        }
        // The remaining items use the default enabled state and reason.
        if (!ongoing) {
            // Reschedule is offered only when the ride is not ongoing.
            newBuilder.add(new RideMenuItem(RideAction.Reschedule, true, null));
        }
        newBuilder.add(new RideMenuItem(RideAction.RideDetails, true, null));
        if (dismissible) {
            newBuilder.add(new RideMenuItem(RideAction.Dismiss, true, null));
        }
        // The last item is always LeaveRide for an ongoing ride and Delete otherwise.
        newBuilder.add(new RideMenuItem(ongoing ? RideAction.LeaveRide : RideAction.Delete, true, null));
        return CollectionsKt.build(newBuilder);
    }
}
