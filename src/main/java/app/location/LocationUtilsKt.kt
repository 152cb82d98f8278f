/*
 * Stateless helpers around the platform LocationManager: checking fine location permission,
 * checking whether device location is switched on, and reading the newest cached fix.
 * getBestLastLocation relies on the permission check as its guard. None of them asks for fresh
 * updates.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

object LocationUtilsKt {

    fun hasFineLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Android 9 and later expose one system-wide setting; older versions count location as on
        // when either the network or the GPS provider is enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            @Suppress("DEPRECATION")
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    /** Most recent last-known fix from any provider, or null without permission. */
    fun getBestLastLocation(context: Context): TimedFix? {
        // getLastKnownLocation needs this permission.
        if (!hasFineLocationPermission(context)) return null
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val candidates = buildList {
            // The fused provider exists only from Android 12.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(LocationManager.FUSED_PROVIDER)
            }
            add(LocationManager.GPS_PROVIDER)
            add(LocationManager.NETWORK_PROVIDER)
        }
        // Providers that throw or have no cached fix drop out, and the newest fix wins, so a GPS
        // fix at time 1000 beats a network fix at 900. The result is null when no provider yields
        // a fix.
        return candidates.mapNotNull { provider ->
            runCatching {
                @Suppress("DEPRECATION")
                locationManager.getLastKnownLocation(provider)
            }.getOrNull()
        }.maxByOrNull { it.time }?.let { loc ->
            TimedFix(loc.latitude, loc.longitude, loc.time)
        }
    }

}
