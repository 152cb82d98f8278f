package app.ride.ui;

import app.enums.EnumEntryList;
import app.schedule.RideScreens;

public enum DismissAction {
    Back,
    Close,
    Cancel,
    None;

    /**
     * values() yields Back, Close, Cancel and None in declaration order.
     */
    private static final EnumEntryList $ENTRIES = RideScreens.enumEntries(values());

    private DismissAction() {
    }
}
