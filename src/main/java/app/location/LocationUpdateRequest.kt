/*
 * Turns the platform location manager's listener callbacks into a flow of TimedFix values. Each
 * collection registers its own listener, and only when fine location permission is held,
 * preferring the fused provider on Android 12 and later and GPS otherwise. The listener is removed
 * when the collector stops. Without permission the flow emits nothing but stays open until
 * cancelled.
 */
package app.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Minimum time between updates for either request; the distance filter is 0, so movement never
 * holds an update back.
 */
private const val UPDATE_INTERVAL_MS = 1000L

class LocationUpdateRequest(
    private val context: Context,
    private val locationSource: LocationUtilsKt,
) {
    fun updates(): Flow<TimedFix> = callbackFlow {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // trySend never suspends inside the platform callback; if the flow's buffer is full, that
        // fix is dropped.
        val listener = LocationListener { location ->
            trySend(TimedFix(location.latitude, location.longitude, location.time))
        }

        if (locationSource.hasFineLocationPermission(context)) {
            val preferred = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                LocationManager.FUSED_PROVIDER
            } else {
                LocationManager.GPS_PROVIDER
            }
            // A failed request, such as a missing provider, is caught here instead of ending the
            // flow.
            val requested = runCatching {
                @Suppress("DEPRECATION")
                locationManager.requestLocationUpdates(
                    preferred,
                    UPDATE_INTERVAL_MS,
                    0f,
                    listener,
                )
            }
            // Fall back to GPS when the preferred provider can't be requested.
            if (requested.isFailure && preferred != LocationManager.GPS_PROVIDER) {
                // If GPS also fails, the error is swallowed and the flow stays open without
                // emitting.
                runCatching {
                    @Suppress("DEPRECATION")
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        UPDATE_INTERVAL_MS,
                        0f,
                        listener,
                    )
                }
            }
        }

        // Keeps the producer alive until cancellation, then unregisters the listener even if no
        // request succeeded.
        awaitClose { locationManager.removeUpdates(listener) }
    }

}
