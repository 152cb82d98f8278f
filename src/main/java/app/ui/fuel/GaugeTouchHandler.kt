package app.ui.fuel

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.roundToInt

/**
 * Turns a touch on the gauge into a value: the x position between the insets [insetPx] of a gauge
 * [width] pixels wide maps to 0..[maxValue], snapped to [step]; a new value gives a haptic tick
 * and goes to [action]. [kind] 0 is a tap, 1 a drag start.
 */
class GaugeTouchHandler(
    private val insetPx: Float,
    private val maxValue: Float,
    private val width: State<Int>,
    private val step: Float,
    private val haptics: HapticFeedback,
    private val action: (Float) -> Unit,
    private val kind: Int,
) : (Offset) -> Unit {
    private var last = Float.NaN

    override fun invoke(position: Offset) {
        val value = gaugeValueAt(position.x, insetPx, width.value.toFloat(), maxValue, step)
        if (value != last) {
            last = value
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        action(value)
    }
}

/** Follows a drag along the gauge, in the same way as [GaugeTouchHandler]. */
class GaugeDragHandler(
    private val insetPx: Float,
    private val maxValue: Float,
    private val width: State<Int>,
    private val step: Float,
    private val haptics: HapticFeedback,
    private val action: (Float) -> Unit,
) : (Offset) -> Unit {
    private var last = Float.NaN

    override fun invoke(position: Offset) {
        val value = gaugeValueAt(position.x, insetPx, width.value.toFloat(), maxValue, step)
        if (value != last) {
            last = value
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            action(value)
        }
    }
}

/** The gauge value under x: 0 at the left inset, [maxValue] at the right one, snapped to [step]. */
fun gaugeValueAt(x: Float, insetPx: Float, widthPx: Float, maxValue: Float, step: Float): Float {
    val track = widthPx - 2 * insetPx
    if (track <= 0f || maxValue <= 0f) return 0f
    val raw = ((x - insetPx) / track).coerceIn(0f, 1f) * maxValue
    val snapped = if (step > 0f) (raw / step).roundToInt() * step else raw
    return snapped.coerceIn(0f, maxValue)
}
