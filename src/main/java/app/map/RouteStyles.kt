package app.map

import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

/** Route line colour (the same teal as the route-end marker). */
internal const val ROUTE_COLOR = "#00C2A8"
/** Colour of the part of the route already ridden, and of heavy-traffic spans. */
internal const val PASSED_COLOR = "#6C8494"
internal const val TRAFFIC_COLOR = "#E5533D"

/** How the live-navigation camera frames the ride. */
enum class CameraMode { OVERVIEW, FOLLOW }

/** Adds or updates a one-point circle layer "<id>-src"/"<id>-layer". */
internal fun addPointLayer(style: Style, id: String, point: Point, color: String, radius: Float) {
    val srcId = "$id-src"
    val src = style.getSourceAs<GeoJsonSource>(srcId)
    if (src != null) { src.setGeoJson(point as Geometry); return }
    style.addSource(GeoJsonSource(srcId, point as Geometry))
    style.addLayer(
        CircleLayer("$id-layer", srcId).withProperties(
            PropertyFactory.circleColor(color),
            PropertyFactory.circleRadius(radius),
            PropertyFactory.circleStrokeColor("#0B141B"),
            PropertyFactory.circleStrokeWidth(2f),
        ),
    )
}

/** Kind 0 draws [geometry] (a LineString) as the route, kind 1 moves the rider's position
 *  marker ("pos") to [geometry] (a Point). */
class RouteOrPositionStyle(private val geometry: Geometry, private val kind: Int) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        when (kind) {
            0 -> MapUtils.addRouteLayer(style, "route", geometry as LineString, ROUTE_COLOR, "pos")
            else -> addPointLayer(style, "pos", geometry as Point, "#EAF0F4", 7f)
        }
    }
}

/**
 * Kind 0: [first] is the list of traffic spans and [second] the route points; the heavy spans
 * are drawn as one MultiLineString. Kind 1: [first] is the route still ahead and [second] the
 * part already passed (or null), drawn as two lines.
 */
class RouteStyleUpdater(private val first: Any?, private val second: Any?, private val kind: Int) : Style.OnStyleLoaded {
    @Suppress("UNCHECKED_CAST")
    override fun onStyleLoaded(style: Style) {
        when (kind) {
            0 -> {
                val spans = (first as ArrayList<TrafficSpanLine>).filterTo(ArrayList()) { it.heavy }
                val points = second as List<Pair<Double, Double>>
                MapUtils.addMultiLineLayer(style, "traffic", MapUtils.toMultiLineString(spans, points), TRAFFIC_COLOR)
            }
            else -> {
                MapUtils.addRouteLayer(style, "route", first as LineString, ROUTE_COLOR, "pos")
                val passed = (second as LineString?) ?: LineString.fromLngLats(emptyList<Point>())
                MapUtils.addRouteLayer(style, "passed", passed, PASSED_COLOR, "route")
            }
        }
    }
}

/** A round marker "<id>-src"/"<id>-layer" at [point] (route start and end). */
class PointMarkerStyle(
    private val id: String,
    private val point: Point,
    private val colorHex: String,
    private val radius: Float,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) = addPointLayer(style, id, point, colorHex, radius)
}
