/*
 * Spherical-Earth geometry on latitude/longitude pairs in degrees. It covers great-circle distance
 * by haversine, initial bearing, and an eight-point compass label. compassPoint calls
 * bearingDegrees and turns that bearing into an index into COMPASS.
 */
package app.ride;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GeoMath {

    private static final int COMPASS_SECTORS = 8;

    private static final double DEGREES_PER_SECTOR = 45.0;

    /** Mean Earth radius in kilometres. */
    private static final double EARTH_RADIUS_KM = 6371.0;

    private static final double FULL_CIRCLE = 360.0;

    public static final GeoMath INSTANCE = new GeoMath();

    private static final List<String> COMPASS = CollectionsKt.listOf(new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"});

    public static final int $stable = 8;

    // Constructor
    private GeoMath() {
    }

    /** Initial bearing from the first point to the second, in degrees 0..360. */
    public static double bearingDegrees(double lat1, double lon1, double lat2, double lon2) {
        double deltaLon = Math.toRadians(lon2 - lon1);
        double y = Math.cos(Math.toRadians(lat2)) * Math.sin(deltaLon);
        double x = Math.sin(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1))
                - Math.cos(deltaLon) * (Math.cos(Math.toRadians(lat2)) * Math.sin(Math.toRadians(lat1)));
        // atan2 returns -180..180, so adding 360 and taking the remainder folds the result into 0
        // up to but not including 360; for example -90 becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + FULL_CIRCLE) % FULL_CIRCLE;
    }

    public static String compassPoint(double lat1, double lon1, double lat2, double lon2) {
        // Adding half a sector centres each label on its direction. At 350 degrees, 372.5/45
        // truncates to 8, and mod 8 gives 0, so the label is N. At 30 degrees the index is 1, so
        // NE.
        int sector = (int) ((bearingDegrees(lat1, lon1, lat2, lon2) + 22.5d) / DEGREES_PER_SECTOR) % COMPASS_SECTORS;
        return COMPASS.get(sector);
    }

    /** Great-circle distance by the haversine formula. */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double deltaLat = Math.toRadians(lat2 - lat1);
        double deltaLon = Math.toRadians(lon2 - lon1);
        double halfLatSin = Math.sin(deltaLat / 2);
        double halfLonSin = Math.sin(deltaLon / 2);
        double haversine = halfLonSin * (halfLonSin * (Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1))))
                + halfLatSin * halfLatSin;
        // The atan2 of sqrt(a) and sqrt(1-a) is half the central angle, so multiplying by twice
        // the radius gives km.
        return Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * (2 * EARTH_RADIUS_KM);
    }
}
