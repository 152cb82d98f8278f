/*
 * Singleton holding two private unit constants, bytes per megabyte and seconds per minute; it
 * declares no methods.
 */
package app.ride;

public final class Destination {

    public static final int $stable = 0;

    /** Bytes per megabyte. */
    private static final long BYTES_PER_MB = 1_048_576L;
    private static final long SECONDS_PER_MINUTE = 60L;

    public static final Destination INSTANCE = new Destination();

    // Constructor
    private Destination() {
    }
}
