/*
 * Two motion modes, MANUAL and NO_MOVEMENT, with their entries list built once.
 */
package app.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MotionMode {
    MANUAL,
    NO_MOVEMENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    MotionMode() {
    }
}
