/*
 * Three ordered steps, LOCATING, CONFIRM and DETAILS, with cached Kotlin entries.
 */
package app.map2;

import kotlin.enums.EnumEntries;

public enum Step {
    LOCATING,
    CONFIRM,
    DETAILS;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    Step() {
    }
}
