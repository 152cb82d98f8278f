/*
 * Immutable input that HomeContent draws every Home section from; a null fuelCheck hides the fuel
 * gauge.
 */
package app.home

import app.ride.ui.Photo

data class HomeContentState(
    val greeting: String,
    val online: Boolean,
    val ride: RideState,
    val safety: HomeSafety,
    val bikeName: String,
    val rangeKm: Int,
    val bikePhoto: Photo,
    val bikeBrand: String?,
    val fuelCheck: FuelCheck?,
    val unreadCount: Int,
)
