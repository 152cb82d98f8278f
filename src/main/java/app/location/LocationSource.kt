package app.location

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The device position as the ViewModels ask for it: permission and settings checks, the best
 * last known fix, a fresh fix, and live updates (LocationManager through [LocationUtilsKt] and
 * [LocationUpdateRequest]).
 */
open class LocationSource {
    open fun hasFineLocationPermission(context: Context): Boolean = LocationUtilsKt.hasFineLocationPermission(context)

    open fun isLocationEnabled(context: Context): Boolean = LocationUtilsKt.isLocationEnabled(context)

    open fun getBestLastLocation(context: Context): TimedFix? = LocationUtilsKt.getBestLastLocation(context)

    /** Fixes every second while collected (nothing without permission). */
    open fun locationUpdates(context: Context): Flow<TimedFix> = LocationUpdateRequest(context, LocationUtilsKt).updates()

    /** A fix no older than [maxAgeMs] from the last known ones, else the first live fix within
     *  [timeoutMs]; null without permission or when none arrives. */
    open suspend fun currentFix(context: Context, maxAgeMs: Long = 60_000L, timeoutMs: Long = 15_000L): TimedFix? {
        if (!hasFineLocationPermission(context)) return null
        val last = getBestLastLocation(context)
        if (last != null && System.currentTimeMillis() - last.fixedAtMs <= maxAgeMs) return last
        return withTimeoutOrNull(timeoutMs) { locationUpdates(context).firstOrNull() } ?: last
    }
}
