/*
 * Ordinal-to-case table for a service type switch. Here MECHANIC is case 3 and STAY case 4, the
 * reverse of their declaration order, and any slot not filled stays 0.
 */
package app.map2;

public abstract class ServiceTypeIconSwitchMap {
    public static final int[] WhenMappings;

    static {
        // Example: STAY has ordinal 2, so WhenMappings[2] is 4.
        int[] align_array = new int[ServiceType.values().length];
        try {
            align_array[ServiceType.FUEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.FOOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.MECHANIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            align_array[ServiceType.STAY.ordinal()] = 4;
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
