package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import app.callbacks.ConnectivityCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Watches device connectivity; [online] tells whether an internet-capable network is available. */
class NetworkStateMonitor(context: Context) {

    /**
     * Starts as true, but init overwrites it before any collector can read the flow.
     */
    internal val _online = MutableStateFlow(true)
    val online: StateFlow<Boolean> = _online

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Whether the active network can reach the internet now (no active network counts as offline). */
    internal fun activeHasInternet(): Boolean =
        connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasCapability(NET_CAPABILITY_INTERNET) == true

    init {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.getNetworkCapabilities(cm.activeNetwork)
        // A missing active network or missing capabilities counts as offline.
        _online.value = active?.hasCapability(NET_CAPABILITY_INTERNET) == true
        // Later changes arrive through this callback.
        cm.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NET_CAPABILITY_INTERNET).build(),
            ConnectivityCallback(this, 2)
        )
    }
}
