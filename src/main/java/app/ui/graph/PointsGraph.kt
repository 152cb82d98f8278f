package app.ui.graph

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.AppColors
import app.ui.util.AppUtils

/** How a list of points is drawn: a connected line, or one dot per point. */
enum class PointsMode { Line, Dots }

/**
 * Draws [points] (first = vertical value, second = horizontal value) scaled into this scope:
 * a line in the route colour with the first and last points marked, or a dot per point.
 */
fun DrawScope.drawPointsGraph(mode: PointsMode, points: List<Pair<Double, Double>>, colors: AppColors) {
    if (points.size < 2) return
    val offsets = AppUtils.toCanvasOffsets(this, points)
    val radius = size.minDimension * 0.03f
    when (mode) {
        PointsMode.Line -> {
            val path = Path().apply {
                moveTo(offsets[0].x, offsets[0].y)
                for (i in 1 until offsets.size) lineTo(offsets[i].x, offsets[i].y)
            }
            drawPath(path, colors.route, style = Stroke(width = radius, cap = StrokeCap.Round, join = StrokeJoin.Round))
            drawCircle(colors.success, radius * 1.5f, offsets.first())
            drawCircle(colors.accent, radius * 1.5f, offsets.last())
        }
        PointsMode.Dots -> offsets.forEach { drawCircle(colors.route, radius, it) }
    }
}
