package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Constants are in declaration order, and the entries list mirrors values().
 */
public enum AuthMode {
    CREATE,
    SIGN_IN,
    ADD_CONTACT;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
