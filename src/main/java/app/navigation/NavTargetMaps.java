/*
 * Builds a lookup from NavigationTarget ordinals to case numbers: HOME 1, ACCOUNT_SETUP 2, NONE 3.
 */
package app.navigation;

import app.signin.NavigationTarget;

// Maps enum ordinals to switch case indices.
public abstract class NavTargetMaps {
    public static final int[] $SwitchMap$app$startup$StartDestination;

    static {
        int[] is = new int[NavigationTarget.values().length];
        // A constant missing at runtime throws NoSuchFieldError, which is swallowed, leaving that
        // slot 0.
        try {
            is[NavigationTarget.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavigationTarget.ACCOUNT_SETUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NavigationTarget.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$startup$StartDestination = is;
    }
}
