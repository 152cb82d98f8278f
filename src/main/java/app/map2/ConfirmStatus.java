/*
 * Two confirmation outcomes, CONFIRMED or CLOSED, with cached Kotlin entries.
 */
package app.map2;

import kotlin.enums.EnumEntries;

public enum ConfirmStatus {
    CONFIRMED,
    CLOSED;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    ConfirmStatus() {
    }
}
