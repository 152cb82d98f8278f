package app.map2

import android.content.Context

/**
 * Follows the live location updates of [PoiMapViewModel.locationSource] and
 * republishes each fix.
 */
internal suspend fun PoiMapViewModel.observeLocationSource(context: Context) {
    // Every fix passes through updateLocation, which ignores moves within 50 m of the last
    // published position.
    locationSource.locationUpdates(context.applicationContext)
        .collect { fix -> updateLocation(fix.lat, fix.lon) }
}
