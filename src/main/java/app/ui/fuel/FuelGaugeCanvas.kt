package app.ui.fuel

import E0.O_2
import E0.Q_2

import app.ui.theme.RideColors

import d0.v_2

internal class FuelGaugeCanvas(
    private val padding: Float,
    private val palette: RideColors,
    private val activeColor: Long,
    private val fraction: Float,
    private val detailed: Boolean,
    private val maxValue: Float,
    private val measurer: O_2,
    private val labelStyle: Q_2,
    private val valueStyle: Q_2,
    private val unit: String,
) : Function1<f0.d_2, Unit> {
    override fun invoke(drawScope: f0.d_2) {
        with(drawScope) {
            val horizontalInset = padding.E()
            val gaugeY = 18f.E()
            val gaugeLeft = horizontalInset
            // The track spans the canvas width less the inset on each side.
            val gaugeRight = c0.l_2.d(e()) - horizontalInset
            val gaugeTrack = gaugeRight - gaugeLeft

            fun valueToX(value: Float): Float =
                c0.i_2.h(gaugeLeft, maxValue, gaugeTrack, value)

            f0.d_2.o(
                this,
                palette.d,
                c0.g_2.c(gaugeLeft, gaugeY),
                c0.g_2.c(gaugeRight, gaugeY),
                8f.E(),
                1,
                null,
                480,
            )
            // Drawn after the background line, so the filled part from the left edge to the
            // fraction sits on top.
            f0.d_2.o(
                this,
                activeColor,
                c0.g_2.c(gaugeLeft, gaugeY),
                c0.g_2.c(valueToX(fraction), gaugeY),
                8f.E(),
                1,
                null,
                480,
            )

            if (detailed) {
                val labelY = 8f.E() + gaugeY
                // A tick every half unit: lines on whole units, dots in between.
                for (index in 0..o5.a_2.K(maxValue * 2.0f)) {
                    val value = index / 2.0f
                    val x = valueToX(value)
                    if (index % 2 == 1) {
                        f0.d_2.B(this, v_2.b(0.5f, palette.g), 1.5f.E(), c0.g_2.c(x, 4f.E() + labelY), null, 120)
                    } else {
                        f0.d_2.o(
                            this,
                            palette.g,
                            c0.g_2.c(x, labelY),
                            c0.g_2.c(x, 8f.E() + labelY),
                            2f.E(),
                            0,
                            null,
                            496,
                        )
                    }
                }
                val numberY = 22f.E() + gaugeY
                // The upper 32 bits of the layout size hold the text width.
                val empty = O_2.a(measurer, "E", labelStyle)
                // E is centred under zero by moving it left by half its width.
                O1.v_2.p(this, empty, c0.g_2.c(valueToX(0f) - (empty.c shr 32).toInt() / 2.0f, numberY))
                // Numbers every 5 units, strictly below maxValue, which gets its own label with
                // the unit; for maxValue 20 that gives 5, 10, 15.
                var marker = 5f
                while (marker < maxValue) {
                    val layout = O_2.a(measurer, o5.a_2.K(marker).toString(), valueStyle)
                    O1.v_2.p(this, layout, c0.g_2.c(valueToX(marker) - (layout.c shr 32).toInt() / 2.0f, numberY))
                    marker += 5f
                }
                val full = O_2.a(measurer, "${o5.a_2.K(maxValue)} $unit", valueStyle)
                // Shifted by its whole width, not half, so the label's right edge lines up with
                // maxValue.
                O1.v_2.p(this, full, c0.g_2.c(valueToX(maxValue) - (full.c shr 32).toInt(), numberY))
            } else {
                // Compact mode has no ticks or numbers, only E and F just below the track, offset
                // by the inset.
                val numberY = 1f.E() + (gaugeY + horizontalInset)
                val empty = O_2.a(measurer, "E", labelStyle)
                O1.v_2.p(this, empty, c0.g_2.c(valueToX(0f) - (empty.c shr 32).toInt() / 2.0f, numberY))
                val full = O_2.a(measurer, "F", valueStyle)
                O1.v_2.p(this, full, c0.g_2.c(valueToX(maxValue) - (full.c shr 32).toInt() / 2.0f, numberY))
            }

            val currentX = valueToX(fraction)
            // The detailed gauge gets a wider rim around the needle dot.
            val needleWidth = if (detailed) 5f else 2.5f
            // The palette.e circle is drawn first; the activeColor one on top is needleWidth
            // smaller, leaving a palette.e rim.
            f0.d_2.B(
                this,
                palette.e,
                horizontalInset,
                c0.g_2.c(currentX, gaugeY),
                null,
                120,
            )
            f0.d_2.B(
                this,
                activeColor,
                horizontalInset - needleWidth.E(),
                c0.g_2.c(currentX, gaugeY),
                null,
                120,
            )
        }
    }
}
