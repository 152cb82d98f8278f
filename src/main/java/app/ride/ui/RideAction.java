/*
 * Ride actions, each carrying the label shown for it; View and ViewOnly share the label "View", so
 * a label cannot tell those two constants apart.
 */
package app.ride.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RideAction {
    View("View"),
    Join("Join"),
    Joined("Joined"),
    Start("Start"),
    Resume("Resume"),
    RideAgain("Ride again"),
    ViewOnly("View");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    private RideAction(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
