package app.ride;

import app.schedule.p_2;
import app.enums.a_2;

/** Lifecycle of a saved trip. */
public enum TripStatus {
    // Values
    PLANNED,
    RIDING,
    DONE,
    ENDED_EARLY,
    MISSED,
    DISMISSED;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final a_2 ENTRIES = p_2.G(values());
}
