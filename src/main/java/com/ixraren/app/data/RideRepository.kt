package com.ixraren.app.data

import com.ixraren.app.data.db.BikeProfileDao
import kotlinx.coroutines.flow.first

/**
 * Removes rides. A shared ride is first removed on the server (deleted or left), then the local
 * trip row is deleted.
 *
 * When the remote step fails the local row is NOT touched and [Failed] is reported, so a retry
 * stays possible. A ride that was never shared is only deleted locally.
 */
class RideRepository(
    private val trips: TripRepository,
    private val shares: ShareRepository,
    private val identities: RiderIdentityRepository,
    private val bikes: BikeProfileDao,
) {

    /**
     * Delete a ride. `sharedRideId` is the trip's `sharedRideId` (null when nothing was shared).
     *
     * The local row is deleted only after the remote delete succeeds.
     */
    suspend fun deleteRide(tripId: Long, sharedRideId: String?): RemovalState {
        if (sharedRideId != null) {
            // Sign-in is needed only for shared rides; a ride that was never shared is deleted
            // locally without a uid.
            val uid = getUserId()
                ?: return Failed(SIGN_IN_TO_DELETE)
            try {
                shares.deleteRide(sharedRideId, uid)
            } catch (e: Throwable) {
                // Fail CLOSED: don't touch the local row, so a retry is still possible.
                return Failed(COULD_NOT_DELETE)
            }
        }
        // Reached only when nothing was shared or the server call returned normally; every failure
        // returns earlier, leaving the local row for a retry.
        trips.deleteTrip(tripId)
        return RemovedState.INSTANCE
    }

    /**
     * Leave a shared ride: signs the user off the server roster, then deletes the local trip.
     * A ride that was never shared has nothing to leave server-side and is only deleted locally.
     */
    suspend fun leaveRide(tripId: Long, sharedRideId: String?): RemovalState {
        if (sharedRideId != null) {
            val uid = getUserId()
                ?: return Failed(SIGN_IN_TO_LEAVE)
            try {
                shares.removeRider(sharedRideId, uid)
            } catch (e: Throwable) {
                return Failed(COULD_NOT_LEAVE)
            }
        }
        // Same order as deleteRide: the local row goes only after the roster update succeeds.
        trips.deleteTrip(tripId)
        return RemovedState.INSTANCE
    }

    /** Records [epochDay] as the day the bike's fuel level was set. */
    suspend fun setFuelEpoch(epochDay: Long, bikeId: String) = bikes.setFuelEpoch(bikeId, epochDay)

    /** Clears the bike's fuel day while it is still [epochDay]. */
    suspend fun clearFuelEpoch(epochDay: Long, bikeId: String) = bikes.clearFuelEpoch(bikeId, epochDay)

    /** The shareable `/r/` link for a ride. */
    fun buildRideLink(rideId: String): String = "https://share.example/r/" + rideId

    /** The signed-in uid, or null. */
    suspend fun getUserId(): String? = identities.observeRiderIdentity().first()?.uid

    /**
     * These texts travel as Failed.reason; the sign-in ones say the server copy is still in place.
     */
    private companion object {
        const val COULD_NOT_DELETE =
            "We couldn't delete this ride. Check your connection and try again."
        const val COULD_NOT_LEAVE =
            "We couldn't take you off this ride. Check your connection and try again."
        const val SIGN_IN_TO_DELETE =
            "Sign in to delete this ride — its link is still live without you."
        const val SIGN_IN_TO_LEAVE =
            "Sign in to leave this ride — you're still on its roster."
    }
}
