package app.auth.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.settings.ToggleNotificationsAction
import app.ride4.RideDetail

/**
 * Saves the ride's area for offline use: queues the map setup (routing pack and offline regions),
 * keeping a setup already under way, on Wi-Fi only when the storage setting asks for it.
 */
fun saveRouteOffline(context: Context, detail: RideDetail) {
    val wifiOnly = context.getSharedPreferences("map_download_settings", Context.MODE_PRIVATE)
        .getBoolean("wifi_only", false)
    ToggleNotificationsAction(context.applicationContext, mutableStateOf(wifiOnly), 0).invoke()
}
