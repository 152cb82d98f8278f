package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * Read at DONE by NavigationTargetLambda, where each constant picks its own callback.
 */
public enum PostAuthAction {
    HOME,
    CONTINUE_SETUP;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
