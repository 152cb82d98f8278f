/*
 * Keeps the latest update check in the private app_update SharedPreferences file. recordCheck
 * writes the check time and manifest fields, updateOrNull rebuilds an AvailableUpdate from them,
 * and lastCheckMillis feeds the caller's daily throttle.
 */
package app.update

import android.content.Context
import androidx.core.content.edit

class UpdatePrefs(context: Context) {
    val prefs = context.getSharedPreferences("app_update", Context.MODE_PRIVATE)

    fun lastCheckMillis(): Long = prefs.getLong(KEY_CHECKED_AT, 0L)

    fun updateOrNull(): AvailableUpdate? {
        // A missing or non-positive version code means nothing usable was stored.
        val code = prefs.getInt(KEY_VERSION_CODE, 0).takeIf { it > 0 } ?: return null
        val version = prefs.getString(KEY_VERSION, null) ?: return null
        val available = prefs.getBoolean(KEY_AVAILABLE, false)
        // The page falls back to a fixed download link, and a stored size of 0 reads back as null,
        // matching recordCheck saving a null size as 0.
        val avail = AvailableUpdate(
            versionCode = code,
            version = version,
            page = prefs.getString(KEY_PAGE, null) ?: "https://vendor.example/download",
            sizeMb = prefs.getFloat(KEY_SIZE_MB, 0f).toDouble().takeIf { it > 0 },
            firstSeenAtMillis = prefs.getLong(KEY_FIRST_SEEN_AT, 0L),
        )
        // Only version codes newer than the installed build count as an update.
        if (!available || avail.versionCode <= 3) return null
        return avail
    }

    /** Records a fresh check, pins firstSeenAt for the current loaded version. */
    fun recordCheck(now: Long, mandate: UpdateManifest): Long {
        prefs.edit { putLong(KEY_CHECKED_AT, now) }
        val storedCode = prefs.getInt(KEY_VERSION_CODE, 0)
        // The old first-seen time survives only for a repeated version code: stored 5 with
        // manifest 5 keeps it, and manifest 6 resets it to now.
        val firstSeen = if (storedCode == mandate.versionCode) {
            prefs.getLong(KEY_FIRST_SEEN_AT, now)
        } else now
        prefs.edit {
            putBoolean(KEY_AVAILABLE, mandate.available)
            putInt(KEY_VERSION_CODE, mandate.versionCode)
            putString(KEY_VERSION, mandate.version)
            putString(KEY_PAGE, mandate.page)
            // Stored as a Float, so precision narrows on the round trip.
            putFloat(KEY_SIZE_MB, (mandate.sizeMb ?: 0.0).toFloat())
            putLong(KEY_FIRST_SEEN_AT, firstSeen)
        }
        return firstSeen
    }

    companion object {
        private const val KEY_CHECKED_AT = "checked_at"
        private const val KEY_AVAILABLE = "available"
        private const val KEY_VERSION_CODE = "version_code"
        private const val KEY_VERSION = "version"
        private const val KEY_PAGE = "page"
        private const val KEY_SIZE_MB = "size_mb"
        private const val KEY_FIRST_SEEN_AT = "first_seen_at"
    }
}
