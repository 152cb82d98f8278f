/*
 * After 1300 ms sets the state true, then after another 650 ms calls the callback.
 */
package app.ride3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedToggleCoroutine(
    onDelayedComplete: () -> Unit,
    visibleState: MutableState<Boolean>,
) {
    delay(1300L)

    visibleState.value = true
    delay(650L)
    onDelayedComplete()
}
