/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements:
 * RerouteFailed→1, Rerouting→2, NO_MOVEMENT→1, MANUAL→2, and every other constant stays 0. Each
 * entry is set in its own try, so a constant missing at runtime leaves only its own slot unset.
 */
package app.route;

import app.location.MotionMode;
import app.reroute.RerouteStatus;

public abstract class RouteStateSwitchMaps {
    public static final int[] $SwitchMap$app$reroute$RerouteStatus;
    /**
     * The name says MovementMode, but the table is indexed by MotionMode ordinals.
     */
    public static final int[] $SwitchMap$app$location$MovementMode;

    static {
        int[] rerouteMapping = new int[RerouteStatus.values().length];
        try {
            rerouteMapping[RerouteStatus.RerouteFailed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rerouteMapping[RerouteStatus.Rerouting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reroute$RerouteStatus = rerouteMapping;
        int[] movementMapping = new int[MotionMode.values().length];
        try {
            movementMapping[MotionMode.NO_MOVEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            movementMapping[MotionMode.MANUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$location$MovementMode = movementMapping;
    }
}
