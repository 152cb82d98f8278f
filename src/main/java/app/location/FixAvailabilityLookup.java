/*
 * Builds, once at class load, an array indexed by FixAvailability ordinal that gives each constant
 * a case number from 1 to 5 for use in a switch.
 */
package app.location;

/**
 * Maps each {@link FixAvailability} to its switch case number.
 */
public abstract class FixAvailabilityLookup {
    public static final int[] $SwitchMap$location$FixAvailability;

    static {
        int[] cases = new int[FixAvailability.values().length];
        // Each entry is guarded against NoSuchFieldError, so a constant absent at run time leaves
        // its slot at 0, which matches no case.
        try {
            cases[FixAvailability.Available.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.ServicesOff.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.PermissionMissing.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.PermissionBlocked.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.NoFixYet.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$location$FixAvailability = cases;
    }
}
