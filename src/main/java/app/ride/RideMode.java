package app.ride;

import app.schedule.p_2;
import app.enums.a_2;

/** Solo, group, or both. */
public enum RideMode {
    // Values
    Solo,
    Group,
    Both;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final a_2 ENTRIES = p_2.G(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
