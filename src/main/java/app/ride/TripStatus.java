package app.ride;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
