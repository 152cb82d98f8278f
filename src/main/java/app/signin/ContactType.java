package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Ordinals index ContactTypeSwitchMap, where PHONE maps to 1 and EMAIL to 2.
 */
public enum ContactType {
    PHONE,
    EMAIL;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
