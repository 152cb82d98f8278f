package app.ride;

import app.schedule.p_2;
import app.enums.a_2;

/** What an action does to a ride. */
public enum RideAction {
    // Values
    Share,
    Reschedule,
    RideDetails,
    Dismiss,
    Delete,
    LeaveRide;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final a_2 ENTRIES = p_2.G(values());
}
