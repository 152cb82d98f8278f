/*
 * Counts resendIn down from 30 to 0, once per second; SignInViewModel cancels its job to stop it
 * early.
 */
package app.signin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SignInViewModel.resendTimerAction() {
        uiState.update { it.copy(resendIn = 30) }
        while (uiState.value.resendIn > 0) {
            delay(1_000)
            uiState.update { it.copy(resendIn = (it.resendIn - 1).coerceAtLeast(0)) }
        }
}
