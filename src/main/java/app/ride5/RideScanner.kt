package app.ride5

import R3.v_2
import R3.x_2
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ride.ui.showOutlinedButton
import app.route.DispatchingAction
import app.settings.ActionHandler
import r5.g_2

/**
 * Kept at top level so the value is built once, not on every recomposition.
 */
val scannerSize = g_2(12, 40, 1)

@Composable
fun RideScanner(onRideScanned: (String) -> Unit, modifier: Modifier = Modifier, onBack: () -> Unit = {}) {
    val options = remember {
        x_2().apply {
            b = listOf("QR_CODE")
            a["PROMPT_MESSAGE"] = "Point at a ride's code"
            a["BEEP_ENABLED"] = false
            a["SCAN_ORIENTATION_LOCKED"] = false
        }
    }
    // Keyed on both callbacks, so a new onRideScanned or onBack replaces the handler instead of
    // the launcher calling an outdated one.
    val onScanned = remember(onRideScanned, onBack) {
        ActionHandler(15, onRideScanned, onBack)
    }
    val launcher = rememberLauncherForActivityResult(v_2(0), onScanned)
    // Keyed on launcher and options, so the click action is rebuilt only when either changes.
    val onClick = remember(launcher, options) {
        DispatchingAction(16, launcher, options)
    }
    showOutlinedButton(modifier = modifier, leadingIcon = Icons.Outlined.QrCodeScanner, label = "Scan a ride code", onClick = onClick)
}
