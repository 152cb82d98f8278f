package app.ride.ui;

import app.enums.EnumEntryList;
import app.schedule.RideScreens;

/**
 * Passed unchanged to RideCard and RideItem through GroupLambda and LayoutLambda.
 */
public enum ProfileMode {
    Identity,
    Ride;

    private static final EnumEntryList $ENTRIES = RideScreens.enumEntries(values());

    private ProfileMode() {
    }
}
