/*
 * Shows an outlined scan button that opens a QR-only barcode scanner and passes each scan result
 * to an ActionHandler built from onRideScanned and onBack. The scan options, the handler and the
 * click lambda are all remembered, so recompositions reuse them.
 */
package app.ride5

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ride.ui.showOutlinedButton
import app.settings.ActionHandler
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

val scannerSize: IntRange = 12..40

@Composable
fun RideScanner(onRideScanned: (String) -> Unit, modifier: Modifier = Modifier, onBack: () -> Unit = {}) {
    // Built once per composition, so every click launches with the same options: only QR codes are
    // read, a prompt is shown, the beep is off and orientation is not locked.
    val options = remember {
        ScanOptions().apply {
            setDesiredBarcodeFormats(listOf(ScanOptions.QR_CODE))
            addExtra("PROMPT_MESSAGE", "Point at a ride's code")
            addExtra("BEEP_ENABLED", false)
            addExtra("SCAN_ORIENTATION_LOCKED", false)
        }
    }
    // Keyed on both callbacks, so new lambdas from the caller get a fresh handler instead of stale
    // ones.
    val onScanned = remember(onRideScanned, onBack) {
        ActionHandler(15, onRideScanned, onBack)
    }
    val launcher = rememberLauncherForActivityResult(ScanContract()) { result: ScanIntentResult -> onScanned(result) }
    // Keyed on launcher and options so the button keeps a stable click lambda across
    // recompositions.
    val onClick = remember(launcher, options) {
        { launcher.launch(options) }
    }
    showOutlinedButton(modifier = modifier, leadingIcon = Icons.Outlined.QrCodeScanner, label = "Scan a ride code", onClick = onClick)
}
