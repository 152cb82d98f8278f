package app.offline

import app.ride.RideReadiness

/**
 * The ride and its checks.
 *
 * [downloading] is kept separate from the map check.
 */
data class Ready(
    val rideTitle: String,
    val rideSubtitle: String?,
    val readiness: RideReadiness,
    val downloading: Boolean,
    val downloadPercent: Int?,
) : RideState
