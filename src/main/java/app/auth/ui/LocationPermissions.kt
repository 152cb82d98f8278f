package app.auth.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.location.FixAvailability
import app.location.LocationPermissionHelper
import app.location.ResultForwarder
import app.map2.PlacesViewModel

/**
 * The location permission flow of a screen: a [LocationPermissionHelper] whose permission request
 * and settings page are launched from this composition. [onGranted] runs when the permission is
 * granted or the rider comes back from the settings page.
 */
@Composable
fun rememberLocationPermission(onGranted: () -> Unit): LocationPermissionHelper {
    val context = LocalContext.current
    val latest by rememberUpdatedState(onGranted)
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) latest()
    }
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        latest()
    }
    val settings = hiltViewModel<app.settings.SettingsViewModel>()
    return remember(context, settings) {
        LocationPermissionHelper(context, ResultForwarder(permissionLauncher, 0), ResultForwarder(settingsLauncher, 1), settings)
    }
}

/** Acts on why no fix could be had: asks for the permission or opens the right settings page. */
fun LocationPermissionHelper.resolve(issue: FixAvailability) = handleAvailability(issue)

/** Records whether the permission dialog can still be shown (the body of [app.map2.LocationCheckJob]). */
fun PlacesViewModel.requestLocation(permission: LocationPermissionHelper) {
    locating = permission.isPermissionRequestable()
}
