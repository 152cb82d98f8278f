/*
 * Two layout densities, a feature layout and a compact one, passed to RideItem.
 */
package app.ride.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutDensity {
    Feature,
    Compact;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private LayoutDensity() {
    }
}
