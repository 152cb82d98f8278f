/*
 * Runs deleteAccountAction on the IO dispatcher and maps its result onto the screen's delete step:
 * Done to Done, Failed to Partial, Blocked to Failed.
 */
package app.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountViewModel.resultStateUpdate() {
    val result = withContext(Dispatchers.IO) { deletion.deleteAccountAction() }
    val step = when (result) {
        is DeleteResult.Done -> DeleteState.Done
        is DeleteResult.Failed -> DeleteState.Partial()
        is DeleteResult.Blocked -> DeleteState.Failed()
    }
    stateFlow.value = stateFlow.value.copy(step = step)
}
