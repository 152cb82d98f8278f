/*
 * Runs one sharing command against a state flow: it either copies every source value into the
 * target or restores the target's starting value.
 */
package app.coroutines2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CollectAndEmitLambda(
    val source: Flow<Any?>,
    val target: MutableStateFlow<Any?>,
    val initial: Any?,
) {
    // Ordinal 0 starts collecting into the target; ordinal 2 puts the initial value back.
    suspend operator fun invoke(command: ShareCommand) {
        when (command.ordinal) {
            0 -> source.collect(target)
            // NO_VALUE means there is no starting value to restore, so this throws instead.
            2 -> if (initial === FlowUtil.NO_VALUE) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            } else {
                target.value = initial
            }
            else -> {}
        }
    }
}
