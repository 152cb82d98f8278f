package app.auth.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.settings.ToggleNotificationsAction
import app.map.PackStatus
import app.ride4.OfflineRegionsLoader
import app.ride4.RideDetail

/**
 * Whether the offline map pack that rides are drawn and routed on is stored on the device (the
 * regions listed by the offline manager, read by [OfflineRegionsLoader]).
 */
suspend fun isRouteSaved(context: Context): Boolean {
    val status = mutableStateOf<Any?>(null)
    OfflineRegionsLoader(context.applicationContext, status).load()
    return (status.value as PackStatus).present
}

/**
 * Saves the ride's area for offline use: queues the map setup (routing pack and offline regions),
 * keeping a setup already under way, on Wi-Fi only when the storage setting asks for it.
 */
fun saveRouteOffline(context: Context, detail: RideDetail) {
    val wifiOnly = context.getSharedPreferences("map_download_settings", Context.MODE_PRIVATE)
        .getBoolean("wifi_only", false)
    ToggleNotificationsAction(context.applicationContext, mutableStateOf(wifiOnly), 0).invoke()
}
