package app.geo;

import app.schedule.RideScreens;
import kotlin.enums.EnumEntries;

public enum Direction {
    FROM,
    TO;

    /**
     * Built from values(), so entries follow declaration order: FROM, then TO.
     */
    private static final EnumEntries $ENTRIES = RideScreens.enumEntries(values());
}
