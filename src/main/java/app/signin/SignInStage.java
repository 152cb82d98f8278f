package app.signin;

import app.schedule.RideScreens;
import app.enums.EnumEntries;

/**
 * AuthEventCollector moves to PRIMARY_CODE or SECOND_CODE. NavigationTargetLambda acts only on
 * DONE.
 */
public enum SignInStage {
    METHOD,
    PRIMARY_CODE,
    PRIMARY_EMAIL_SENT,
    SECOND_PROMPT,
    SECOND_CODE,
    SECOND_EMAIL_SENT,
    NAME,
    DONE;

    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
