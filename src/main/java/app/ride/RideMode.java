/*
 * Three ride modes; getEntries returns a list of the constants that is built once from values(),
 * in declaration order.
 */
package app.ride;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** Solo, group, or both. */
public enum RideMode {
    // Values
    Solo,
    Group,
    Both;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
