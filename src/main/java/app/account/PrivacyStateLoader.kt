package app.account

import kotlinx.coroutines.flow.first

/**
 * Loads who is signed in and how many rides are shared into the privacy view state; a failed lookup of the
 * shared rides counts as none.
 */
class PrivacyStateLoader(
    private val model: AccountViewModel,
) {

    suspend fun load() {
        val me = model.identities.observeRiderIdentity().first()
        val shared =
            runCatching { model.trips.getAllSharedRideIds().size }.getOrDefault(0)
        model.stateFlow.value = model.stateFlow.value.copy(signedInAs = me?.name, sharedRides = shared)
    }
}
