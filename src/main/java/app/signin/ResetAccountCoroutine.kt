package app.signin

import kotlinx.coroutines.flow.update

/**
 * Stores the claimed phone, if there is one, then ends the flow towards home.
 */
suspend fun SignInViewModel.resetAccount(claimedPhone: String?) {
    // A null phone skips the store; the flow still ends at home.
    claimedPhone?.let { identity.updatePhone(it) }

    uiState.update {
        it.copy(
            phase = AuthPhase.DONE,
            code = "",
            verifying = false,
            exit = AuthExit.HOME,
        )
    }
}
