/*
 * Turns a coordinate into a PlaceName through reverseAddress and remembers the last success; the
 * mutex makes the cache check, lookup and cache write one step per call.
 */
package app.geo

import app.ride.GeoMath as Geo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PlaceResolver(private val geocoding: PhotonApi) {
    private val mutex = Mutex()
    private var cached: CachedLocation? = null

    suspend fun resolveAt(lat: Double, lon: Double): PlaceName? = mutex.withLock {
        // Reuse the last name while within half a kilometre of where it was resolved.
        val c = cached
        // For example, a call 0.3 km from the cached point returns the cached name without a
        // request.
        if (c != null && Geo.distanceKm(c.lat, c.lon, lat, lon) <= 0.5) return c.name

        val resolved = withContext(Dispatchers.IO) {
            runCatching { geocoding.reverseAddress(lat, lon) }.getOrNull()
        }
        // Coarse is the text before the first comma, so "A, B, C" gives "A".
        val name = resolved?.let { PlaceName(display = it, coarse = it.substringBefore(",").trim()) }
        // A failed lookup returns null and keeps the older cache.
        if (name != null) cached = CachedLocation(lat, lon, name)
        name
    }
}
