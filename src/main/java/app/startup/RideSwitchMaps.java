/*
 * Precomputes two int tables, mapping RideMode ordinals to 1–3 and RideTaste ordinals to 1–6.
 * Switches can then use fixed case numbers that do not depend on enum declaration order. Any
 * constant without an entry reads as 0.
 */
package app.startup;

import app.ride.RideMode;
import app.ride.RideTaste;

/** Ordinal lookup tables for switches over {@link RideMode} and {@link RideTaste}. */
public abstract class RideSwitchMaps {
    public static final int[] $SwitchMap$app$ride$RideMode;
    public static final int[] $SwitchMap$app$ride$RideTaste;

    static {
        // Each table is filled in a local array and only then assigned to its final field, so the
        // field is never set to a half-filled table.
        int[] iArr = new int[RideMode.values().length];
        // With a try block per slot, a constant missing from the loaded enum raises a
        // NoSuchFieldError that is swallowed, and that slot is left at 0.
        try {
            iArr[RideMode.Solo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RideMode.Group.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RideMode.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ride$RideMode = iArr;
        int[] iArr2 = new int[RideTaste.values().length];
        try {
            iArr2[RideTaste.Cruising.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[RideTaste.Adventure.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[RideTaste.Touring.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[RideTaste.Scenic.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[RideTaste.OffRoad.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[RideTaste.CoffeeStops.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ride$RideTaste = iArr2;
    }
}
