/*
 * Stores the rider identity from uid, phone and typed name, then clears saving and moves to DONE.
 */
package app.signin

import app.ride.RiderIdentity
import kotlinx.coroutines.flow.update

internal suspend fun PhoneSignInViewModel.saveNameAction(uid: String, state: SignInUiState) {
    val phone = phoneNumber ?: ""
                identity.saveRiderIdentity(RiderIdentity(uid = uid, phone = phone, name = state.name))
                uiState.update { it.copy(saving = false, step = SignInStep.DONE) }
}
