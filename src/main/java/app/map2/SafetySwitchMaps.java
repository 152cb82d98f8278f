/*
 * Lookup tables that turn enum ordinals into fixed case numbers for switch statements: one each
 * for safety level, confirmation status and service type. Each array is sized by values().length
 * and starts at zero. A constant with no entry therefore maps to 0 and falls to a switch's default
 * branch.
 */
package app.map2;

public abstract class SafetySwitchMaps {
    public static final int[] SafetyLevelMappings;
    public static final int[] ReportStatusMappings;
    public static final int[] WhenMappings;

    static {
        int[] levels = new int[SafetyLevel.values().length];
        // Each store sits in its own try, so a constant missing at run time only leaves its slot
        // at 0 instead of failing class initialisation.
        try {
            levels[SafetyLevel.GOOD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[SafetyLevel.CAUTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[SafetyLevel.NEUTRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SafetyLevelMappings = levels;
        // REPORTED_CLOSED gets case 1 and CONFIRMED case 2, whatever their declaration order in
        // ConfirmationStatus.
        int[] statuses = new int[ConfirmationStatus.values().length];
        try {
            statuses[ConfirmationStatus.REPORTED_CLOSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[ConfirmationStatus.CONFIRMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        ReportStatusMappings = statuses;
        // Here service types follow declaration order, FUEL 1 through HOSPITAL 6, which differs
        // from the icon and general service type tables.
        int[] align_array = new int[ServiceType.values().length];
        try {
            align_array[ServiceType.FUEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.FOOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.STAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.MECHANIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.ATM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.HOSPITAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        WhenMappings = align_array;
    }
}
