/*
 * Four readiness levels; ENTRIES keeps the constants in declaration order as a private list.
 */
package app.ride;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Readiness of a trip. */
public enum ReadinessState {
    // Values
    Ready,
    Partly,
    NotReady,
    Unknown;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
