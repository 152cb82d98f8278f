package app.ride4

import app.ride.RideCapacity
import app.ride.RideVisibility
import app.ride.ui.Difficulty
import app.ride.ui.Rc2RiderChip

/**
 * Everything the detail screen shows about one ride. A `null` field means the
 * value is unknown.
 */
data class RideDetail(
    val ref: RideKey,
    val title: String,
    val originName: String,
    val destinationName: String,
    val destinationLat: Double? = null,
    val destinationLon: Double? = null,
    val whenLabel: String?,
    val distanceKm: Int?,
    val durationLabel: String?,
    val durationCompact: String?,
    val stops: List<RideStopSummary>,
    val role: RideRole,
    val lifecycle: RideLifecycle,
    val joined: Boolean,
    val routePoints: List<Pair<Double, Double>>,
    val hostName: String? = null,
    val riders: List<Rc2RiderChip>? = null,
    val riderCount: Int? = null,
    val visibility: RideVisibility? = null,           // null = unknown
    val shareLink: String? = null,
    val difficulty: Difficulty? = null,
    val maxElevationM: Int? = null,
    val description: String? = null,
    val capacity: RideCapacity = RideCapacity(null, 0),
    val temperatureC: Int? = null,
)
