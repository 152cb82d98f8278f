package app.ride;

import app.schedule.p_2;
import app.enums.a_2;

/** Readiness of a trip. */
public enum ReadinessState {
    // Values
    Ready,
    Partly,
    NotReady,
    Unknown;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final a_2 ENTRIES = p_2.G(values());
}
