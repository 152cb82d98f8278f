package app.auth.ui

import android.content.Context
import androidx.work.ExistingWorkPolicy
import app.map.MapSetupScheduler
import app.map.PackStatus
import app.map.RegionSizeCallback
import app.ride4.RideDetail
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.maplibre.android.offline.OfflineManager

/**
 * Whether the offline map pack that rides are drawn and routed on is stored on the device (the
 * regions listed by the offline manager, checked by [RegionSizeCallback]).
 */
suspend fun isRouteSaved(context: Context): Boolean {
    val status = suspendCancellableCoroutine<PackStatus> { cont ->
        OfflineManager.getInstance(context.applicationContext).listOfflineRegions(
            RegionSizeCallback { if (cont.isActive) cont.resume(it) },
        )
    }
    return status.present
}

/**
 * Saves the ride's area for offline use: queues the map setup (routing pack and offline regions),
 * keeping a setup already under way, on Wi-Fi only when the storage setting asks for it.
 */
fun saveRouteOffline(context: Context, detail: RideDetail) {
    val wifiOnly = context.getSharedPreferences("map_download_settings", Context.MODE_PRIVATE)
        .getBoolean("wifi_only", false)
    MapSetupScheduler.enqueueSetup(context.applicationContext, wifiOnly, ExistingWorkPolicy.KEEP)
}
