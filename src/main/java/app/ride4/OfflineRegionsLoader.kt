/*
 * Lists the offline regions known to MapLibre's OfflineManager and publishes the result into a
 * shared Compose state. load suspends until the callback chain resumes the coroutine, then writes
 * that value to output.
 */
package app.ride4

import android.content.Context
import app.map.PackStatus
import app.map.RegionSizeCallback
import app.signin.ResumeCallback
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.suspendCancellableCoroutine
import org.maplibre.android.offline.OfflineManager

internal class OfflineRegionsLoader(private val context: Context, private val output: MutableState<Any?>) {
    suspend fun load() {
        output.value = awaitRegions()
    }

    /**
     * The callback's untyped result is cast to PackStatus, so any other value, null included,
     * throws ClassCastException and output is not written.
     */
    private suspend fun awaitRegions(): PackStatus =
        suspendCancellableCoroutine<Any?> { cont -> OfflineManager.getInstance(context).listOfflineRegions(RegionSizeCallback(ResumeCallback(cont, 2))) } as PackStatus
}
