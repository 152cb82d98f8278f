/*
 * Three badge states, NONE, CONFIRMED and FADED, with a Kotlin entries list cached from values().
 */
package app.map2;

import kotlin.enums.EnumEntries;

public enum ConfirmBadge {
    NONE,
    CONFIRMED,
    FADED;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ConfirmBadge.$ENTRIES;
    }

    ConfirmBadge() {
    }
}
