/*
 * Maps TrafficMode ordinals to switch case numbers: LIVE to 1, TYPICAL to 2, and any other ordinal
 * to 0.
 */
package app.ride3;

import app.traffic.TrafficMode;

public abstract class MapModeMappings {

    // ordinal lookup table for switches over TrafficMode
    public static final int[] $SwitchMap$app$traffic$TrafficMode;

    static {
        int[] ordinals = new int[TrafficMode.values().length];
        // A constant missing at run time leaves its slot at 0 instead of failing class
        // initialisation.
        try {
            ordinals[TrafficMode.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[TrafficMode.TYPICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$traffic$TrafficMode = ordinals;
    }
}
