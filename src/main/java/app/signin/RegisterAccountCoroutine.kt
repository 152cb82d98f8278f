package app.signin

import app.ride.RiderIdentity
import kotlinx.coroutines.flow.update

/**
 * Saves the rider profile, then leaves the flow for setup.
 */
suspend fun SignInViewModel.registerAccount(phone: String, state: AccountUiState) {
    val ref = referenceCode
    // A null displayName is stored as an empty name.
    identity.saveRiderIdentity(
        RiderIdentity(
            phone = phone,
            name = displayName ?: "",
            ride = state.name,
            reference = ref,
        )
    )
    // Reached only after the save returns; a throw skips this update.
    uiState.update {
        it.copy(
            saving = false,
            phase = AuthPhase.DONE,
            exit = AuthExit.CONTINUE_SETUP,
        )
    }
}
