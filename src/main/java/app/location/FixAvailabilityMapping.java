/*
 * Same kind of ordinal-to-case table as FixAvailabilityLookup, but numbered in another order:
 * PermissionMissing 1, PermissionBlocked 2, ServicesOff 3, NoFixYet 4, Available 5. It is filled
 * once when the class loads.
 */
package app.location;

/**
 * Maps each {@link FixAvailability} to its switch case number.
 */
public abstract class FixAvailabilityMapping {
    public static final int[] $SwitchMap$location$FixAvailability;

    static {
        // Sized by values().length, so unset slots stay 0. A NoSuchFieldError on one constant
        // skips only that entry.
        int[] cases = new int[FixAvailability.values().length];
        try {
            cases[FixAvailability.PermissionMissing.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.PermissionBlocked.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.ServicesOff.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.NoFixYet.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[FixAvailability.Available.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$location$FixAvailability = cases;
    }
}
