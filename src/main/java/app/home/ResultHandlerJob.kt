package app.home

import com.ixraren.app.data.Failed
import com.ixraren.app.data.RemovalState

/**
 * Awaits the [RemovalState] from [source]; on [Failed] it hands the reason to the pending
 * state. Any other result is ignored.
 */
class ResultHandlerJob(
    private val source: suspend () -> RemovalState,
    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        // Suspends until source returns; if it throws, the exception propagates and fail is never
        // called.
        val result = source()
        if (result is Failed) {
            viewModel.pendingState.fail(result.reason)
        }
    }
}
