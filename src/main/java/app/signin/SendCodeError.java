package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Ordinals index SendCodeErrorSwitchMap. Reordering constants changes which branch each error
 * reaches.
 */
public enum SendCodeError {
    INVALID_NUMBER,
    TOO_MANY_REQUESTS,
    OTHER;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
