package app.ride.ui;

import app.enums.EnumEntryList;
import app.schedule.RideScreens;

/**
 * ModeMappings maps Feature to 1 and Compact to 2 by ordinal.
 */
public enum LayoutDensity {
    Feature,
    Compact;

    private static final EnumEntryList $ENTRIES = RideScreens.enumEntries(values());

    private LayoutDensity() {
    }
}
