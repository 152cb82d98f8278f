/*
 * Five saving states; entries is an EnumEntries view built once from values().
 */
package app.map;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SavingState {
    Saved,
    Saving,
    Waiting,
    Failed,
    NotSaved;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    SavingState() {}
}
