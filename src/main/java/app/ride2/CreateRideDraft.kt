package app.ride2

import app.ride.RideTimes
import app.ride.RideVisibility
import java.time.LocalDate

/**
 * The rider's scratch pad while building a ride.
 */
data class CreateRideDraft(
    // REQUIRED — step 1's identity.
    val destinationName: String,
    val destinationLat: Double,
    val destinationLon: Double,
    // OPTIONAL — step 2. Null while no start is set.
    val originName: String?,
    /** The origin at neighbourhood granularity. */
    val originCoarseName: String?,
    val originLat: Double?,
    val originLon: Double?,
    // vias
    val stops: List<Waypoint>,
    // step 3
    val title: String,
    val startAtMillis: Long?,
    val description: String,
    val maxRiders: Int?,
    val visibility: RideVisibility,
    // the cached routing outcome
    val distanceKm: Int?,
    val ridingMinutes: Int?,
    val routePoints: List<Pair<Double, Double>>,
) {
    /** The rider's title, or the computed one when they gave none. */
    val displayTitle: String? get() = title.trim().ifEmpty { formatRoute(originName, destinationName) }

    /** True once routing has produced a distance and route points. */
    val isRouted: Boolean get() = distanceKm != null && routePoints.isNotEmpty()

    /** The scheduled start's date; null while unset. */
    val startDate: LocalDate? get() = startAtMillis?.let { RideTimes.toRideDate(it) }

    /** The "just me" sentinel — capacity 0. */
    val isSolo: Boolean get() = maxRiders == 0
}
