/*
 * Singleton of private minute constants 15, 30 and 60 for quarter, half-hour and hour steps; it
 * declares no methods.
 */
package app.ride;

/**
 * Minute constants for rounding times.
 */
public final class TimeConstants {

    public static final int $stable = 0;

    private static final int MINS_PER_HALF_HOUR = 30;

    private static final int MINS_PER_HOUR = 60;

    private static final int QUARTER = 15;

    public static final TimeConstants INSTANCE = new TimeConstants();

    // Constructor
    private TimeConstants() {
    }
}
