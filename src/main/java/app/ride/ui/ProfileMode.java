/*
 * Two profile modes, Identity and Ride, which are passed into RideCard and RideItem.
 */
package app.ride.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileMode {
    Identity,
    Ride;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private ProfileMode() {
    }
}
