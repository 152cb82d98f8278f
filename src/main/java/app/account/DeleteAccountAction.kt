/*
 * Deletes the account in a fixed order: first the shared rides tied to the stored rider's uid,
 * then the Firebase user, then the local database and identity data. The outcomes are folded into
 * one DeleteResult.
 */
package app.account

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await

suspend fun AccountDeleter.deleteAccountAction(): DeleteResult {
    val rider = identityRepository.observeRiderIdentity().first()
    val uid = rider?.uid
    var sharesCleared = true
    if (uid != null) {
        // Failing to list shared rides counts as having none and marks shares as
        // incomplete.
        val sharedRideIds = runCatching { tripRepository.getAllSharedRideIds() }.getOrElse {
            sharesCleared = false
            emptyList()
        }
        for (tripId in sharedRideIds) {
            val share = runCatching { shareRepository.getRide(tripId) }.getOrNull()
            // The share's owner deletes the whole ride, while anyone else, or a ride whose lookup
            // failed, only removes their own uid from it.
            val cleanup = if (share != null && share.ownerUid == uid) {
                runCatching { shareRepository.deleteRide(tripId, uid) }
            } else {
                runCatching { shareRepository.removeRider(tripId, uid) }
            }
            // A failed share cleanup marks the deletion as incomplete
            if (cleanup.isFailure) sharesCleared = false
        }
    }
    val user = auth.currentUser
    // No current Firebase user counts as already deleted, and a failed delete still signs the user
    // out.
    val authDeleted = if (user == null) {
        true
    } else {
        runCatching { user.delete().await() }
            .onFailure { runCatching { auth.signOut() } }
            .isSuccess
    }
    // Only a database failure returns Blocked, and it skips the identity clears.
    runCatching { database.clearAllTables() }
        .getOrElse { return DeleteResult.Blocked() }
    runCatching { identityRepository.clear() }
    runCatching { identityRepository.clearSnapshots() }
    return if (authDeleted && sharesCleared) DeleteResult.Done else DeleteResult.Failed()
}
