/*
 * Singleton of private zoom anchors: zoom 16 at 10 km/h, 12.5 at 100 km/h, and a 0.5 quantum. It
 * exposes no methods.
 */
package app.ride;

/**
 * Map zoom anchors for a slow and a fast speed.
 */

public final class MapConstants {
    public static final int $stable;
    private static final double FAST_KMH = 100.0;
    private static final double QUANTUM = 0.5;
    private static final double SLOW_KMH = 10.0;
    private static final double ZOOM_FAST = 12.5;
    private static final double ZOOM_SLOW = 16.0;
    public static final MapConstants INSTANCE;

    private MapConstants() {
    }

    static {
        $stable = 0;
        INSTANCE = new MapConstants();
    }
}
