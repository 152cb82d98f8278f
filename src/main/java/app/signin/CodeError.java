package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Ordinals index StepErrorSwitchMaps table 1; NETWORK maps to 4.
 */
public enum CodeError {
    INVALID_NUMBER,
    WRONG_CODE,
    TOO_MANY,
    NETWORK;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
