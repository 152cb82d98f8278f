/*
 * Draws a horizontal fuel gauge into a DrawScope: a rounded track, an active bar up to the current
 * value, a scale of labels and a round needle at the current value. Every position comes from one
 * local mapping of values in 0..maxValue onto the track between the insets. The detailed flag
 * chooses between half-unit ticks with numbered labels every 5 units and a compact E/F pair, and
 * it also sets the needle's rim width.
 */
package app.ui.fuel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import app.ui.theme.RideColors
import kotlin.math.roundToInt

/**
 * Used as a draw lambda; fraction is read on the same scale as maxValue, not as a 0..1 share.
 */
internal class FuelGaugeCanvas(
    private val padding: Float,
    private val palette: RideColors,
    private val activeColor: Color,
    private val fraction: Float,
    private val detailed: Boolean,
    private val maxValue: Float,
    private val measurer: TextMeasurer,
    private val labelStyle: TextStyle,
    private val valueStyle: TextStyle,
    private val unit: String,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // padding is in dp and serves both as the horizontal inset of the track and as the
            // needle's outer radius.
            val horizontalInset = padding.dp.toPx()
            val gaugeY = 18.dp.toPx()
            val gaugeLeft = horizontalInset
            val gaugeRight = size.width - horizontalInset
            val gaugeTrack = gaugeRight - gaugeLeft

            // Clamps and scales linearly; with maxValue 20 and a 300 px track starting at 24 px,
            // value 5 maps to 24 + 300 × 0.25 = 99, and 25 clamps to the right end at 324.
            fun valueToX(value: Float): Float =
                gaugeLeft + gaugeTrack * (value.coerceIn(0f, maxValue) / maxValue)

            drawLine(
                palette.track,
                Offset(gaugeLeft, gaugeY),
                Offset(gaugeRight, gaugeY),
                8.dp.toPx(),
                StrokeCap.Round,
            )
            drawLine(
                activeColor,
                Offset(gaugeLeft, gaugeY),
                Offset(valueToX(fraction), gaugeY),
                8.dp.toPx(),
                StrokeCap.Round,
            )

            if (detailed) {
                val labelY = 8.dp.toPx() + gaugeY
                // A tick every half unit: lines on whole units, dots in between.
                for (index in 0..(maxValue * 2.0f).roundToInt()) {
                    val value = index / 2.0f
                    val x = valueToX(value)
                    if (index % 2 == 1) {
                        drawCircle(palette.textTertiary.copy(alpha = 0.5f), 1.5.dp.toPx(), Offset(x, 4.dp.toPx() + labelY))
                    } else {
                        drawLine(
                            palette.textTertiary,
                            Offset(x, labelY),
                            Offset(x, 8.dp.toPx() + labelY),
                            2.dp.toPx(),
                        )
                    }
                }
                val numberY = 22.dp.toPx() + gaugeY
                // The layout size holds the text width.
                val empty = measurer.measure("E", labelStyle)
                drawText(empty, topLeft = Offset(valueToX(0f) - empty.size.width / 2.0f, numberY))
                // Numbered labels go at 5, 10, 15 and so on, strictly below maxValue, so for
                // maxValue 20 the loop draws 5, 10 and 15 and leaves 20 to the end label.
                var marker = 5f
                while (marker < maxValue) {
                    val layout = measurer.measure(marker.roundToInt().toString(), valueStyle)
                    drawText(layout, topLeft = Offset(valueToX(marker) - layout.size.width / 2.0f, numberY))
                    marker += 5f
                }
                val full = measurer.measure("${maxValue.roundToInt()} $unit", valueStyle)
                // Right-aligned rather than centred, so the value-plus-unit text ends at the
                // track's right end.
                drawText(full, topLeft = Offset(valueToX(maxValue) - full.size.width, numberY))
            } else {
                // The compact labels sit lower by the inset plus 1 dp, rather than by the detailed
                // layout's fixed 22 dp.
                val numberY = 1.dp.toPx() + (gaugeY + horizontalInset)
                val empty = measurer.measure("E", labelStyle)
                drawText(empty, topLeft = Offset(valueToX(0f) - empty.size.width / 2.0f, numberY))
                val full = measurer.measure("F", valueStyle)
                drawText(full, topLeft = Offset(valueToX(maxValue) - full.size.width / 2.0f, numberY))
            }

            val currentX = valueToX(fraction)
            val needleWidth = if (detailed) 5f else 2.5f
            // The palette.surface circle is drawn first; the activeColor one on top is needleWidth
            // smaller, leaving a surface-coloured rim.
            drawCircle(
                palette.surface,
                horizontalInset,
                Offset(currentX, gaugeY),
            )
            // With padding 12 and detailed on, the outer circle has radius 12 dp and this one 7
            // dp.
            drawCircle(
                activeColor,
                horizontalInset - needleWidth.dp.toPx(),
                Offset(currentX, gaugeY),
            )
        }
    }
}
