package app.callbacks

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkStateMonitor

/**
 * Network callback registered by [NetworkStateMonitor] (kind 2): keeps its online flag in step
 * with the internet-capable networks the system reports.
 */
class ConnectivityCallback(
    private val monitor: NetworkStateMonitor,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        monitor._online.value = true
    }

    override fun onLost(network: Network) {
        // Another network (mobile data after Wi-Fi) may still be up.
        monitor._online.value = monitor.activeHasInternet()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        monitor._online.value = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
