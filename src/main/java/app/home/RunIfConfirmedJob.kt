package app.home

/**
 * Awaits the confirmation and calls [onConfirm] only when it was confirmed.
 */
class RunIfConfirmedJob(
    private val viewModel: HomeViewModel,
    private val onConfirm: () -> Unit,
) {

    suspend fun run() {
        // onConfirm runs synchronously in this coroutine, right after the confirmation resumes it.
        if (viewModel.rideResume.awaitConfirmation()) {
            onConfirm()
        }
    }
}
