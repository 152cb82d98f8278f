/*
 * Draws a ride's header panel inside a box clipped to the given shape and filled with the surface
 * colour, then branches on the destination's type. A RideSettings entry shows its photo framed on
 * its focal point, with a credit in the bottom corner. A ComponentContainer route shows a map
 * centred on the average of its points, with the line drawn through them. NoRoute leaves the bare
 * panel.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.map.MapScreen
import app.map.MapUtils
import app.ride.ui2.PhotoImage
import app.routing.ComponentContainer
import app.routing.Destination
import app.routing.NoRoute
import app.routing.RideSettings
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * What [app.catalogue.Catalogue.resolve] found for a ride, clipped to [shape]: a catalogue
 * destination shows its photo (framed on its focal point) and credit; a route shows the map with
 * the line drawn through its points; nothing found leaves a plain panel.
 */
@Composable
fun RouteMap(destination: Destination, modifier: Modifier, shape: Shape) {
    val colors = LocalAppColors.current
    Box(modifier = modifier.clip(shape).background(colors.surface)) {
        when (destination) {
            is RideSettings -> {
                val entry = destination.entry
                // Focal point fractions 0..1 become alignment biases -1..1.
                val focal = BiasAlignment(entry.focalPoint.x * 2f - 1f, entry.focalPoint.y * 2f - 1f)
                // An imageRes of 0 is treated as no image, so the photo falls back to its
                // placeholder labelled with the entry name.
                PhotoImage(
                    source = if (entry.imageRes != 0) ResourcePhoto(entry.imageRes) else NoPhoto,
                    contentDescription = entry.name,
                    modifier = Modifier.fillMaxSize(),
                    shape = shape,
                    placeholderLabel = entry.name,
                    alignment = focal,
                )
                // Attribution wins over creator, and a credit that is null or blank is not drawn.
                val credit = entry.attribution ?: entry.creator
                if (!credit.isNullOrBlank()) {
                    Text(
                        text = credit,
                        color = colors.secondaryText,
                        style = AppTypography.caption,
                        modifier = Modifier.align(Alignment.BottomEnd).padding(6.dp),
                    )
                }
            }
            is ComponentContainer -> {
                val points = destination.points.map { Pair(it.lat, it.lon) }
                // The centre is the plain mean of the latitudes and of the longitudes, so points
                // (10, 20) and (12, 24) give a centre of (11, 22).
                val centerLat = points.sumOf { it.first } / points.size
                val centerLon = points.sumOf { it.second } / points.size
                MapScreen(Modifier.fillMaxSize(), centerLat, centerLon, 9.0) { map ->
                    MapUtils.drawRoute(map, points, true, 0)
                }
            }
            NoRoute -> Unit
        }
    }
}
