package app.map;

import app.schedule.RideScreens;
import enums.EnumEntries;

public enum SavingState {
    Saved,
    Saving,
    Waiting,
    Failed,
    NotSaved;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = RideScreens.enumEntries(values());

    SavingState() {}
}
