/*
 * Snapshot of everything the profile screen reads; a null identity means the signed-out state.
 */
package app.profile

import app.ride.ui.Photo
import app.ride.RideStats

data class ProfileView(
    val identity: ProfileIdentity?,
    val stats: RideStats,
    val bikeModel: String?,
    val bikeRangeKm: Int?,
    val emergencyContacts: Int,
    val ridingSummary: String?,
    val photo: Photo,
)
