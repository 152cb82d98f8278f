/*
 * Starts tap detection on the gauge, with the first parameter scaled by the scope's density and
 * the tap handler given a final argument of 0, where the drag-start handler gets 1.
 */
package app.ui.fuel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

// Taps on the gauge are handed to GaugeTouchHandler.
suspend fun PointerInputScope.detectGaugeTap(
    validity: Float,
    rotation: Float,
    prefs: State<Int>,
    maxDistance: Float,
    _previous: HapticFeedback,
    action: (Float) -> Unit,
) {
    val time = validity * density
    val properties = rotation
    detectTapGestures(
        onTap = GaugeTouchHandler(time, properties, prefs, maxDistance, _previous, action, 0),
    )
}
