/*
 * Shows a location-access card and runs the onboarding step that resolves it. fixAvailability
 * reads the permission and provider state, the route keeps that result in Compose state, and
 * AvailabilityPrompt maps it to copy and buttons. The primary button requests the permission or
 * opens a settings page depending on the state, and each launcher's result re-derives the state.
 * onDone runs once location is available after an attempt, on "not now", or from the continue
 * button.
 */
package app.auth.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.location.FixAvailability
import app.location.PromptCopy
import app.ride.ui.showButton
import app.ride.ui.showOutlinedButton
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Shapes
import app.ui.theme.Spacing

/**
 * Card explaining why location is unavailable, with a primary action and a "not now" button.
 * Available draws nothing. (The compiled form of this composable is ScreensKt.AvailabilityPrompt.)
 */
@Composable
fun AvailabilityPrompt(
    availability: FixAvailability,
    onPrimary: () -> Unit,
    onNotNow: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Available maps to null, and the elvis return leaves before any layout is emitted, so callers
    // can place this card unconditionally.
    val text: PromptCopy = when (availability) {
        FixAvailability.Available -> null
        FixAvailability.ServicesOff -> PromptCopy(2131624303, 2131624302, 2131624301)
        FixAvailability.PermissionMissing -> PromptCopy(2131624306, 2131624305, 2131624304)
        FixAvailability.PermissionBlocked -> PromptCopy(2131624296, 2131624295, 2131624294)
        FixAvailability.NoFixYet -> PromptCopy(2131624299, 2131624298, 2131624297)
    } ?: return
    // The border is applied before the background and the padding, so the padding sits inside the
    // bordered, filled card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(Dimens.borderWidth, colors.border, Shapes.card)
            .background(colors.surface, Shapes.card)
            .padding(Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Text(stringResource(text.title), color = colors.textPrimary, style = AppTypography.title)
        Text(stringResource(text.body), color = colors.textSecondary, style = AppTypography.body)
        showButton(label = stringResource(text.action), onClick = onPrimary)
        // The not-now label is one fixed resource for every state, unlike the three per-state
        // strings above.
        showOutlinedButton(label = stringResource(2131624300), onClick = onNotNow)
    }
}

/** Where location stands for this app: permission, then the device's location services. */
fun fixAvailability(context: Context): FixAvailability {
    // Either fine or coarse access counts as granted, so approximate-only access goes straight on
    // to the services check.
    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    if (!granted) return FixAvailability.PermissionMissing
    // A missing LocationManager is treated like disabled providers and yields ServicesOff.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    val enabled = manager != null && (
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        )
    // One enabled provider, GPS or network, is enough. This function only ever returns
    // PermissionMissing, ServicesOff or Available, and PermissionBlocked is set only by the
    // route's permission callback.
    return if (enabled) FixAvailability.Available else FixAvailability.ServicesOff
}

/**
 * Walks the ContextWrapper chain down to the Activity beneath it. A context that is neither gives
 * null, and the rationale check is then skipped.
 */
private tailrec fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

/**
 * Route onboarding_location: asks for location access with [AvailabilityPrompt]. The primary action
 * asks for the permission (or opens the settings when it is blocked or location is off); once
 * location is available, or on "not now", [onDone] runs.
 */
@Composable
fun AvailabilityPromptRoute(onDone: () -> Unit) {
    val context = LocalContext.current
    // The initial state is computed once, when the route enters composition. After that it changes
    // only through the launcher callbacks and the fallback branch of the primary action.
    var availability by remember { mutableStateOf(fixAvailability(context)) }
    // asked stops the LaunchedEffect from leaving at once when location was already available on
    // entry. In that case the continue button below is the way forward.
    var asked by remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        asked = true
        // The result maps each requested permission to its grant, so fine or coarse alone is
        // enough. A grant is still re-checked, because location services may be off, which gives
        // ServicesOff.
        availability = if (result.values.any { it }) {
            fixAvailability(context)
        } else {
            // A refusal the system will no longer ask about can only be undone in the settings.
            val activity = context.activity()
            // Only the fine permission is checked for a rationale. With no activity, the state
            // stays PermissionMissing, so the next tap requests the permission again.
            if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                FixAvailability.PermissionBlocked
            } else {
                FixAvailability.PermissionMissing
            }
        }
    }
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored and the state is re-read, because the user may change the
        // permission or the services without returning a result.
        availability = fixAvailability(context)
    }
    // Keyed on availability, so the check reruns after each state change, including the one made
    // by the settings callback.
    LaunchedEffect(availability) {
        if (availability == FixAvailability.Available && asked) onDone()
    }
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center,
    ) {
        AvailabilityPrompt(
            availability = availability,
            onPrimary = {
                when (availability) {
                    // Both permissions are requested in one dialog, and the callback above handles
                    // the combined result.
                    FixAvailability.PermissionMissing -> permissionLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                    // Opens this app's own details page, where a blocked permission can be granted
                    // again.
                    FixAvailability.PermissionBlocked -> settingsLauncher.launch(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    )
                    // Location services are a device setting, so the system location page is
                    // opened instead.
                    FixAvailability.ServicesOff -> settingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    else -> {
                        // States with no launcher, such as NoFixYet, only re-read the
                        // availability. asked is set first so that this attempt counts as made.
                        asked = true
                        availability = fixAvailability(context)
                        if (availability == FixAvailability.Available) onDone()
                    }
                }
            },
            onNotNow = onDone,
        )
        // Location is already available: there is nothing to ask.
        if (availability == FixAvailability.Available) {
            showButton(label = stringResource(com.ixraren.app.R.string.contacts_continue), onClick = onDone)
        }
    }
}
