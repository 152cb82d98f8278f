package app.map2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the last known location off the main thread and republishes it.
 * Without a location the list is rebuilt as it is.
 */
internal suspend fun PoiMapViewModel.refreshLocation(context: Context) {
    val fix = withContext(Dispatchers.IO) {
        locationSource.getBestLastLocation(context.applicationContext)
    }
    // updateLocation rebuilds only on a first fix or a real move, so without a fix the list is
    // rebuilt here instead.
    if (fix != null) updateLocation(fix.lat, fix.lon) else rebuildPoiList()
}
