package app.notifications

import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.first

/**
 * Finds who joined the rider's own shared rides: for each shared ride of a local trip that the
 * rider owns, every other rider on it becomes a [JoinNotification], newest first.
 */
class JoinNotificationLoader(
    private val trips: TripRepository,
    private val shares: ShareRepository,
    private val identities: RiderIdentityRepository,
) {
    suspend fun load(): List<JoinNotification> {
        val me = identities.observeRiderIdentity().first() ?: return emptyList()
        val result = ArrayList<JoinNotification>()
        for (rideId in trips.getAllSharedRideIds().distinct()) {
            val ride = shares.getRide(rideId) ?: continue
            if (ride.ownerUid != me.uid) continue
            for (rider in shares.listRiders(rideId)) {
                if (rider.uid == me.uid) continue
                result += JoinNotification(
                    rideId = rideId,
                    rideTitle = ride.title,
                    riderName = rider.name,
                    atMillis = rider.joinedAtMillis,
                )
            }
        }
        return result.sortedByDescending { it.atMillis }
    }
}
