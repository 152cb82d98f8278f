package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Declaration order fixes the ordinals. Reordering shifts any ordinal-based lookup.
 */
public enum NavigationTarget {
    NONE,
    HOME,
    ACCOUNT_SETUP;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
