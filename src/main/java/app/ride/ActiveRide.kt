package app.ride

/**
 * The ride currently in progress: its destination, mode, range at start,
 * distance travelled so far, start time, last known position and an optional
 * via-point ([viaLat]/[viaLon]). [tripId] is null for a ride not linked to a Trip.
 */
data class ActiveRide(
    val tripId: Long?,
    val destinationName: String,
    val destinationLat: Double,
    val destinationLon: Double,
    val mode: String,
    val rangeKmAtStart: Int,
    val travelledKm: Double,
    val startedAtMillis: Long,
    val lastLat: Double,
    val lastLon: Double,
    val viaLat: Double?,
    val viaLon: Double?,
)
