package app.ride

/**
 * Landmark proximity along a route.
 */
object LandmarkProximity {
    /** Along-route tolerance, in km, for counting as "at" a landmark. */
    private const val AT_THRESHOLD_KM = 0.03
    /**
     * Converts km thresholds to meters, so the 0.03 km "at" tolerance is 30 m.
     */
    private const val METERS_PER_KM = 1000.0

    /** Default "near" radius, in meters. */
    const val DEFAULT_RADIUS_METERS = 80.0

    data class NearbyLandmark(val lat: Double, val lon: Double, val name: String)

}
