package app.ride

/**
 * A draft of a shared ride: route (origin, destination, mid-route stops), date, distance and
 * riding time, before it has an id or an owner.
 */
data class SharedRideDraft(
    val title: String,
    val origin: Waypoint,
    val destination: Waypoint,
    val whenEpochDay: Long?,
    val distanceKm: Int,
    val ridingMinutes: Int,
    val stops: List<Waypoint>,
    val description: String? = null,
    /** Admission rule applied when posting. */
    val visibility: RideVisibility = RideVisibility.DEFAULT,
    /** Rider cap — null means uncapped. */
    val maxRiders: Int? = null,
    val startAtMillis: Long? = null,
    /** The route as an ordered polyline of (latitude, longitude) pairs; empty by default. */
    val routePoints: List<Pair<Double, Double>> = emptyList(),
) {
    /**
     * SharedRide imports this type, so drafts and shared rides hold the same waypoint values. A
     * waypoint built without a category has a null category.
     */
    data class Waypoint(
        val name: String,
        val lat: Double,
        val lon: Double,
        val category: String? = null,
    )
}
