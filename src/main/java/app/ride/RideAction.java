package app.ride;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
