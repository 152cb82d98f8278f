/*
 * Describes the gauge to accessibility services: a label, a current value within 0..size, and a
 * set-progress action that clamps the requested value before handing it to the callback.
 */
package app.ui.fuel

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress

// Exposes the gauge to accessibility services as an adjustable progress range.
class FuelGaugeSemantics(
    private val label: String,
    private val padding: Float,
    private val size: Float,
    private val content: (Float) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
        // Zero steps makes the range continuous.
        val rangeInfo = ProgressBarRangeInfo(padding, 0f..size, 0)
        receiver.progressBarRangeInfo = rangeInfo
        receiver.setProgress(null, FuelGaugeSetProgress(content, size))
    }
}

/** Accessibility "set progress": the value, kept within 0..[size], goes to [content]. */
class FuelGaugeSetProgress(
    private val content: (Float) -> Unit,
    private val size: Float,
) : (Float) -> Boolean {
    override fun invoke(value: Float): Boolean {
        // A request of 25 with size 20 passes 20, and the action always reports success.
        content(value.coerceIn(0f, size))
        return true
    }
}
