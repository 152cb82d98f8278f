/*
 * Counts resendIn down from 30 to zero in uiState, one step per second.
 */
package app.signin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun PhoneSignInViewModel.countdownAction() {
    uiState.update { it.copy(resendIn = 30) }
                while (uiState.value.resendIn > 0) {
                    delay(1000)
                    // Coercion keeps the value at zero if another writer lowers it meanwhile.
                    uiState.update { it.copy(resendIn = (it.resendIn - 1).coerceAtLeast(0)) }
                }
}
