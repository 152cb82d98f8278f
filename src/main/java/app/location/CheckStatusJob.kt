package app.location

import ahead.AdvisoryRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the status check for the request synchronously on the Default dispatcher, then publishes
 * the result to statusResult.
 */
private suspend fun checkStatus(viewModel: TrackingViewModel, request: AdvisoryRequest) {
    val result = withContext(Dispatchers.Default) {
        viewModel.executeStatusCheck(request, isSync = true)
    }
    viewModel.statusResult.value = result
}
