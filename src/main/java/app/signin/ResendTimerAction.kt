package app.signin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SignInViewModel.resendTimerAction() {
        _state.update { it.copy(resendTimerSeconds = 30) }
        // The state is reread on every tick, so a reset to zero ends the loop within a second.
        while (_state.value.resendTimerSeconds > 0) {
            delay(1_000)
            _state.update { it.copy(resendTimerSeconds = (it.resendTimerSeconds - 1).coerceAtLeast(0)) }
        }
}
