package app.map2

import android.content.Context
import app.location.AppCache

suspend fun PlacesViewModel.searchNearbyJob(appCache: AppCache, context: Context): GpsSample? {
    // The application context is passed rather than the caller's. A null result is returned as is.
    return appCache.getBestLastLocation(context.applicationContext)
}
