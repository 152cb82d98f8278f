/*
 * Builds a lookup from BottomTab ordinals to case numbers Home 1, Rides 2, Chats 3, Profile 4.
 */
package app.navigation;

import app.ride.ui.BottomTab;

// Maps enum ordinals to switch case indices.
public abstract class TabSwitchMaps {
    public static final int[] $SwitchMap$app$ride$ui$BottomTab;

    static {
        int[] is = new int[BottomTab.values().length];
        // Each slot is set inside its own try, so a constant missing at runtime leaves only that
        // slot at 0.
        try {
            is[BottomTab.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BottomTab.Rides.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BottomTab.Chats.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BottomTab.Profile.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ride$ui$BottomTab = is;
    }
}
