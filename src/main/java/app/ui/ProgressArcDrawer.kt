/*
 * Draws a circular progress ring into a Compose DrawScope: first a full track circle, then the
 * progress arc over it, both starting at twelve o'clock.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class ProgressArcDrawer(
    private val strokeWidth: Dp,
    private val trackColor: Color,
    private val progressColor: Color,
    private val progress: Float,
) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val stroke = with(drawScope) { strokeWidth.toPx() }
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the canvas.
        val inset = stroke / 2
        val sz = Size(drawScope.size.width - stroke, drawScope.size.height - stroke)
        val tl = Offset(inset, inset)
        drawScope.drawArc(trackColor, -90f, 360f, useCenter = false, topLeft = tl, size = sz, style = Stroke(width = stroke))
        // Progress is clamped to 0..1, so 0.25 sweeps 90 degrees clockwise and 1.5 draws a full
        // circle.
        val sweep = progress.coerceIn(0f, 1f) * 360f
        drawScope.drawArc(progressColor, -90f, sweep, useCenter = false, topLeft = tl, size = sz, style = Stroke(width = stroke))
    }
}
