/*
 * Four ways a screen can be dismissed, with None meaning no dismiss action; the constants carry no
 * data.
 */
package app.ride.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DismissAction {
    Back,
    Close,
    Cancel,
    None;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private DismissAction() {
    }
}
