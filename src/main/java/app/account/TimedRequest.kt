/*
 * Runs the export collector on the IO dispatcher and publishes its result to errorFlow, or null if
 * it throws, then clears the exporting flag.
 */
package app.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountViewModel.timedRequest() {
    val deadline = System.currentTimeMillis()
    val data = try {
        withContext(Dispatchers.IO) { ExportDataCollector(export, deadline).collect() }
    } catch (_: Throwable) {
        null
    }
    errorFlow.value = data
    stateFlow.value = stateFlow.value.copy(exporting = false)
}
