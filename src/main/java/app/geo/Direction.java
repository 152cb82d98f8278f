/*
 * Two-constant enum, FROM and TO, with its entries list built once from values().
 */
package app.geo;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Direction {
    FROM,
    TO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
