package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Declaration order fixes the ordinals that StepErrorSwitchMaps indexes by.
 */
public enum SignInStep {
    PHONE,
    CODE,
    NAME,
    DONE;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
