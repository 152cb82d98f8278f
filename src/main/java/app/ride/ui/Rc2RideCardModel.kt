package app.ride.ui

import app.ride.Rider

/**
 * Presentation model rendered by a ride card. [action] is required; every other
 * field is optional.
 */
data class Rc2RideCardModel(
    val title: String,
    val subtitle: String? = null,
    val destination: Destination? = null,
    val routeWaypoints: List<Waypoint>? = null,
    val routeShape: List<*>? = null,
    val whenLabel: String? = null,
    val distanceKm: Int? = null,
    val durationLabel: String? = null,
    val difficulty: Difficulty? = null,
    val riders: List<Rider> = emptyList(),
    val riderCount: Int? = null,
    val readiness: Readiness? = null,
    val readinessLabel: String? = null,
    val action: RideAction,
    val actionEnabled: Boolean = true,
    val actionNote: String? = null,
    val ownership: Ownership? = null,
    val missed: Boolean = false,
    /** Picture of the ride (URL or file path), then other sources and fallbacks tried in order. */
    val image: String? = null,
    val imageSources: List<String> = emptyList(),
    val imageFallbacks: List<String> = emptyList(),
    /** Tags shown as chips, and how many more there are ("+n"). */
    val tags: List<String> = emptyList(),
    val tagOverflow: Int? = null,
)
