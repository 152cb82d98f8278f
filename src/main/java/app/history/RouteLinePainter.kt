/*
 * Draws a route as a polyline stretched to fit the canvas. It finds the latitude and longitude
 * bounds, maps each point into the area inside a margin with north at the top, and joins
 * consecutive points with straight lines.
 */
package app.history

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class RouteLinePainter(
  val points: List<Pair<Double, Double>>,
  val color: Long
) : (DrawScope) -> Unit {

  override fun invoke(scope: DrawScope) {
    val lats = points.map { it.first }
    val lngs = points.map { it.second }
    val minLat = lats.min()
    val maxLat = lats.max()
    val minLng = lngs.min()
    val maxLng = lngs.max()
    // A zero span, such as from a single point or a due east-west route, falls back to 1e-6 so the
    // division stays finite.
    val latSpan = (maxLat - minLat).takeIf { it > 1e-6 } ?: 1e-6
    val lngSpan = (maxLng - minLng).takeIf { it > 1e-6 } ?: 1e-6
    // On a 200 by 100 canvas the margin is 14, leaving 172 by 72 to draw in.
    val margin = scope.size.minDimension * 0.14f
    val usableWidth = scope.size.width - (margin * 2)
    val usableHeight = scope.size.height - (margin * 2)

    val offsets = points.map { point ->
      val lng = point.second.toDouble()
      val lat = point.first.toDouble()
      val x = margin + (((lng - minLng) / lngSpan) * usableWidth).toFloat()
      val y = margin + (((maxLat - lat) / latSpan) * usableHeight).toFloat()
      Offset(x, y)
    }
    for (index in 0 until offsets.lastIndex) {
      val start = offsets[index]
      val end = offsets[index + 1]
      scope.drawLine(
        color = Color(color.toULong()),
        start = start,
        end = end,
        strokeWidth = 2.5f
      )
    }
  }
}
