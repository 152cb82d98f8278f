/*
 * Gives each TripStatus a case number by ordinal, in the order PLANNED, RIDING, MISSED, DONE,
 * ENDED_EARLY, DISMISSED, which is not the enum's declaration order.
 */
package app.ride;

/** Switch table from {@link TripStatus} to case numbers. */
public abstract class TripStatusMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TripStatus.values().length];
        // Each NoSuchFieldError is swallowed, leaving that slot 0.
        try {
            mapping[TripStatus.PLANNED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TripStatus.RIDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // MISSED gets case 3 although it is declared fifth, so case numbers can't be read as
        // ordinal plus one.
        try {
            mapping[TripStatus.MISSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TripStatus.DONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TripStatus.ENDED_EARLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TripStatus.DISMISSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }

    public TripStatusMapping() {
    }
}
