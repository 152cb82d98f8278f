/*
 * Maps FuelState ordinals to switch case numbers: HEALTHY to 1, WARNING to 2, CRITICAL to 3, and
 * any other ordinal to 0.
 */
package app.ride3;

import app.ui.FuelState;

public abstract class StatusSwitchMap {

    // ordinal lookup table for switches over FuelState
    public static final int[] $SwitchMap$app$ui$FuelState;

    static {
        int[] ordinals = new int[FuelState.values().length];
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            ordinals[FuelState.HEALTHY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FuelState.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FuelState.CRITICAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$FuelState = ordinals;
    }
}
