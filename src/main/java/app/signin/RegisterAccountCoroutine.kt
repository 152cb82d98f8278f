package app.signin

import app.ride.RiderIdentity
import kotlinx.coroutines.flow.update

/**
 * Saves the rider profile, then leaves the flow for setup.
 */
suspend fun SignInViewModel.registerAccount(phone: String, state: AccountUiState) {
    val ref = identityUid ?: ""
    // The signed-in account's email, if it has one, is stored with the name.
    identity.saveRiderIdentity(
        RiderIdentity(
            phone = phone,
            email = identityEmail,
            name = state.name,
            uid = ref,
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
