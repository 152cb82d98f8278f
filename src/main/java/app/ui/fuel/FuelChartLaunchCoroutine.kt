/*
 * Starts horizontal drag detection on the gauge: the first parameter is multiplied by the scope's
 * density, and the same values build one handler for drag start and another that receives each
 * pointer position.
 */
package app.ui.fuel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

// Drag start and drag movement on the gauge, with no-op end and cancel callbacks.
suspend fun PointerInputScope.detectGaugeDrag(
    name: Float,
    fullPath: Float,
    data: State<Int>,
    passenger: Float,
    family: HapticFeedback,
    action: (Float) -> Unit,
) {
    val f = name * density
    val level = fullPath
    val byte = GaugeTouchHandler(f, level, data, passenger, family, action, 1)
    val dragHandler = GaugeDragHandler(f, level, data, passenger, family, action)
    // Only the change's absolute position is forwarded; the horizontal drag delta is ignored.
    detectHorizontalDragGestures(
        onDragStart = byte,
        onDragEnd = {},
        onDragCancel = {},
        onHorizontalDrag = { change, _ -> dragHandler(change.position) },
    )
}
