package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.settings.SettingsViewModel as AppSettings

class LocationPermissionHelper(
    private val appContext: Context,
    private val permissionLauncher: (permission: String) -> Unit,
    private val settingsLauncher: (intent: Intent) -> Unit,
    @Suppress("UNUSED_PARAMETER") settings: AppSettings,
) {
    /** Which permissions this helper has asked for, kept across screens and launches. */
    private val asked = appContext.getSharedPreferences("location_permission_asked", Context.MODE_PRIVATE)

    /**
     * True when the permission is already granted or there is no Activity to ask. Otherwise the
     * rationale flag decides, once this helper has asked for the permission (true before that).
     */
    fun isPermissionRequestable(): Boolean {
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        // A non-Activity context can't report the rationale flag, so the request is assumed
        // possible.
        val activity = appContext as? Activity ?: return true
        // Before any request the rationale flag is false as well, so it only tells a lasting refusal
        // once the permission has been asked for.
        return !asked.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false) || ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    fun handleAvailability(availability: FixAvailability) {
        when (availability) {
            FixAvailability.PermissionMissing -> {
                asked.edit().putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true).apply()
                permissionLauncher(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            // The system dialog won't appear for a permanent denial, so this opens this app's
            // details page in settings.
            FixAvailability.PermissionBlocked -> settingsLauncher(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", appContext.packageName, null),
                )
            )
            FixAvailability.ServicesOff -> settingsLauncher(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            // Nothing to launch for these states.
            FixAvailability.Available, FixAvailability.NoFixYet -> Unit
        }
    }
}
