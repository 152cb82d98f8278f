package app.ride5

import app.ride.ui.RideCardModel

/**
 * One row in the rides list.
 */
data class RideListItem(
    val tripId: Long?,
    val card: RideCardModel,
    val missed: Boolean = false,
    val joined: Boolean = false,
    val rideId: String? = null,
    val shareRideId: String? = null,
)
