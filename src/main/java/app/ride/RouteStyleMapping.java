/*
 * Gives the six RideTaste constants case numbers 1..6, indexed by ordinal, in the order Cruising,
 * Adventure, Touring, Scenic, OffRoad, CoffeeStops.
 */
package app.ride;

/** Switch table from {@link RideTaste} to case numbers. */
public abstract class RouteStyleMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum at run time, and any slot not assigned below keeps 0,
        // which matches no case.
        int[] mapping = new int[RideTaste.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so the remaining entries are
        // still filled.
        try {
            mapping[RideTaste.Cruising.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideTaste.Adventure.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideTaste.Touring.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideTaste.Scenic.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideTaste.OffRoad.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideTaste.CoffeeStops.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }

    // Constructor
    public RouteStyleMapping() {
    }
}
