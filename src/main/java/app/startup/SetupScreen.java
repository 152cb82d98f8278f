package app.startup;

import app.enums.EnumEntryList;
import app.schedule.RideScreens;

public enum SetupScreen {
    HOME,
    WELCOME,
    RESUME_SETUP;

    /**
     * values() follows declaration order, so reordering constants changes ordinals and this list.
     */
    private static final EnumEntryList $ENTRIES = RideScreens.enumEntries(values());

    SetupScreen() {
    }
}
