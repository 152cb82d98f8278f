/*
 * Maps each RideMode ordinal to case numbers 1..3 in declaration order, so a switch can be made on
 * the enum.
 */
package app.ride;

/** Switch table from {@link RideMode} to case numbers. */
public abstract class RideModeMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RideMode.values().length];
        // Each entry is guarded on its own. A constant missing at run time raises
        // NoSuchFieldError, which is swallowed, and that slot stays 0.
        try {
            mapping[RideMode.Solo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideMode.Group.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RideMode.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }

    // Constructor
    public RideModeMapping() {
    }
}
