/*
 * Holds the repositories, local database and FirebaseAuth that deleteAccountAction works on, and
 * defines its three DeleteResult outcomes: Done for full success, Failed for incomplete share or
 * sign-in cleanup, and Blocked when the local database couldn't be cleared.
 */
package app.account

import com.google.firebase.auth.FirebaseAuth
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.db.RidingDatabase

class AccountDeleter(
    trips: TripRepository,
    shares: ShareRepository,
    identities: RiderIdentityRepository,
    val database: RidingDatabase,
    val auth: FirebaseAuth,
) {
    val tripRepository: TripRepository = trips
    val shareRepository: ShareRepository = shares
    val identityRepository: RiderIdentityRepository = identities
}

sealed interface DeleteResult {
    object Done : DeleteResult

    class Failed : DeleteResult

    class Blocked : DeleteResult
}
