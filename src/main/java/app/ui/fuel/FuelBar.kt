package app.ui.fuel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalAppColors

/**
 * A horizontal tank bar: the fuel up to [fuelFraction] in a colour for its level, over a track of
 * the same colour at [trackAlpha]; a mark shows where the reserve ([reserveFraction]) begins.
 */
@Composable
fun FuelBar(
    fuelFraction: Float,
    reserveFraction: Float,
    modifier: Modifier = Modifier,
    trackAlpha: Float,
    height: Dp,
) {
    val colors = LocalAppColors.current
    val fuel = fuelFraction.coerceIn(0f, 1f)
    val reserve = reserveFraction.coerceIn(0f, 1f)
    val fill = when {
        fuel >= 0.5f -> colors.healthy
        fuel >= 0.25f -> colors.warning
        else -> colors.critical
    }
    Canvas(modifier.fillMaxWidth().height(height)) {
        val radius = CornerRadius(size.height / 2, size.height / 2)
        drawRoundRect(fill.copy(alpha = trackAlpha), cornerRadius = radius)
        drawRoundRect(fill, size = Size(size.width * fuel, size.height), cornerRadius = radius)
        val x = size.width * reserve
        drawLine(colors.critical, Offset(x, 0f), Offset(x, size.height), strokeWidth = 2f)
    }
}
