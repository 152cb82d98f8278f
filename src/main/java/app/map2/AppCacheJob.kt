/*
 * Returns the source's best last fix, queried with the application context instead.
 */
package app.map2

import android.content.Context
import app.location.LocationSource
import app.location.TimedFix

suspend fun PlacesViewModel.searchNearbyJob(appCache: LocationSource, context: Context): TimedFix? {
    return appCache.getBestLastLocation(context.applicationContext)
}
