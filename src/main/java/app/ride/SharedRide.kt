package app.ride

import app.ride.SharedRideDraft.Waypoint

/**
 * A shared ride: route (origin, destination, mid-route stops), date, distance and riding time,
 * together with its owner ([ownerUid], [ownerName]).
 *
 * The riding fields mirror [SharedRideDraft]. Routing metadata ([routePoints], [visibility],
 * [maxRiders], [startAtMillis]) has defaults.
 */
data class SharedRide(
    val id: String,
    val title: String,
    val origin: Waypoint,
    val destination: Waypoint,
    val whenEpochDay: Long?,
    val distanceKm: Int,
    val ridingMinutes: Int,
    val stops: List<Waypoint>,
    val description: String? = null,
    val ownerUid: String,
    val ownerName: String,
    val visibility: RideVisibility = RideVisibility.DEFAULT,
    val maxRiders: Int? = null,
    val startAtMillis: Long? = null,
    /** The route as an ordered polyline of (latitude, longitude) pairs. */
    val routePoints: List<Pair<Double, Double>> = emptyList(),
)
