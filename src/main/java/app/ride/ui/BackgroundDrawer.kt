/*
 * Implements a draw callback that paints either a full-area backdrop or a small centred marker,
 * chosen by the integer mode fixed at construction. As a function type, an instance can be passed
 * wherever a (DrawScope) -> Unit lambda is expected. Every size is read from the scope on each
 * call, so the drawing scales to any canvas.
 */
package app.ride.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.theme.RideColors

/**
 * Draw-behind block. Mode 0 paints a vertical backdrop gradient with a soft accent glow;
 * any other mode draws a centred accent pin.
 */
class BackgroundDrawer(private val colors: RideColors, private val mode: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                // With no size or topLeft given, the rect fills the whole scope and the gradient
                // runs from its top edge to its bottom edge.
                scope.drawRect(
                    Brush.verticalGradient(
                        0f to colors.backgroundTop,
                        1f to colors.background,
                    ),
                )
                // At 14% alpha the glow stays faint, and the radial fades out to transparent at
                // its radius.
                val accent = colors.accent.copy(alpha = 0.14f)
                // The glow sits at mid-width, 42% of the way down: on a 400×1000 canvas that is
                // (200, 420).
                val centre = Offset(
                    scope.size.width * 0.5f,
                    scope.size.height * 0.42f,
                )
                // The radius is 0.55 of the longer side (550 px for 400×1000), so the glow can
                // reach past the nearer edges; it is drawn after the gradient, so it tints over
                // it.
                scope.drawRect(
                    Brush.radialGradient(listOf(accent, Color.Transparent), centre, scope.size.maxDimension * 0.55f),
                )
            }
            else -> {
                val centre = scope.size.width / 2f
                val centreY = scope.size.height / 2f
                // The radius is 10% of the shorter side, so a 400×1000 canvas gives a 40 px ring
                // and a 13.6 px inner dot.
                val radius = scope.size.minDimension * 0.1f
                // Outer ring stroked in the accent colour.
                scope.drawCircle(
                    color = colors.accent.copy(alpha = 0.85f),
                    radius = radius,
                    center = Offset(centre, centreY),
                    style = Stroke(width = with(scope) { 2.dp.toPx() }),
                )
                // Filled accent dot in the middle.
                scope.drawCircle(
                    color = colors.accent.copy(alpha = 0.85f),
                    radius = radius * 0.34f,
                    center = Offset(centre, centreY),
                )
            }
        }
    }
}
