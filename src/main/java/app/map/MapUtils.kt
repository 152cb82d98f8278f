/*
 * Helpers that draw routes, traffic spans and the current position on a MapLibre map, and move its
 * camera. Points arrive as latitude-longitude pairs and are flipped to GeoJSON's
 * longitude-latitude order before use. Each drawing is a source named "<id>-src" with a line layer
 * "<id>-layer". A repeat call only replaces the source's GeoJSON, so color, width and layer order
 * are fixed by the first call.
 */
package app.map

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.Point

object MapUtils {
	/**
	 * An empty line, exposed as a static field for Java callers.
	 */
	@JvmField
	val sampleRoute: LineString = LineString.fromLngLats(emptyList<Point>())

	/** Draws the route line (points are lat to lng pairs) and optionally fits the camera to it. */
	@JvmStatic
	fun drawRoute(map: MapLibreMap, points: List<Pair<Double, Double>>, fit: Boolean, padding: Int) {
		// An empty list draws nothing and leaves the camera where it is.
		if (points.isEmpty()) return
		val line = LineString.fromLngLats(points.map { Point.fromLngLat(it.second, it.first) })
		map.getStyle(RouteOrPositionStyle(line, 0))
		if (fit) fitBounds(map, points, padding)
	}

	/** Draws the given index ranges of the route as separate segments once the style is loaded. */
	@JvmStatic
	fun drawRouteWhenLoaded(
		map: MapLibreMap,
		points: List<Pair<Double, Double>>,
		trafficLines: ArrayList<TrafficSpanLine>,
	) {
		// A single point cannot form a segment, so fewer than two points draw nothing.
		if (points.size < 2) return
		map.getStyle(RouteStyleUpdater(trafficLines, points, 0))
	}

	/** Moves the camera to show all points, leaving extra room at the bottom. */
	@JvmStatic
	fun fitBounds(map: MapLibreMap, points: List<Pair<Double, Double>>, padding: Int) {
		if (points.size < 2) return
		val builder = LatLngBounds.Builder()
		for (lp in points) builder.include(LatLng(lp.first, lp.second))
		// The padding order is left, top, right, bottom in pixels: 90, 180, 90, and the caller's
		// padding plus 90 at the bottom.
		map.moveCamera(
			CameraUpdateFactory.newLatLngBounds(
				builder.build(),
				90,
				180,
				90,
				padding + 90,
			),
		)
	}

	@JvmStatic
	fun addRouteLayer(style: Style, sourceId: String, line: LineString, color: String, overrideLayerId: String?) {
		val srcId = "$sourceId-src"
		val src = style.getSourceAs<GeoJsonSource>(srcId)
		// An existing source means its layer was already added, so only the data is swapped.
		if (src != null) { src.setGeoJson(line); return }
		style.addSource(GeoJsonSource(srcId, line))
		val layer = LineLayer("$sourceId-layer", srcId).withProperties(
			PropertyFactory.lineColor(color),
			PropertyFactory.lineWidth(5f),
		)
		// overrideLayerId is a source id whose layer is "<id>-layer". The new layer goes below it
		// only if that layer is already on the style; otherwise it goes on top.
		val below = overrideLayerId?.let { "$it-layer" }
		if (below != null && style.getLayer(below) != null) style.addLayerBelow(layer, below)
		else style.addLayer(layer)
	}

	/** Draws line segments from a MultiLineString source, below the position layer when present. */
	@JvmStatic
	fun addMultiLineLayer(style: Style, sourceId: String, lines: MultiLineString, color: String) {
		val srcId = "$sourceId-src"
		val src = style.getSourceAs<GeoJsonSource>(srcId)
		if (src != null) { src.setGeoJson(lines); return }
		style.addSource(GeoJsonSource(srcId, lines))
		val layer = LineLayer("$sourceId-layer", srcId).withProperties(
			PropertyFactory.lineColor(color),
			PropertyFactory.lineWidth(6f),
			PropertyFactory.lineCap("round"),
		)
		val belowPos = if (style.getLayer("pos-layer") != null) "pos-layer" else null
		if (belowPos != null) style.addLayerBelow(layer, belowPos)
		else style.addLayer(layer)
	}

	@JvmStatic
	fun toLineString(points: List<Pair<Double, Double>>): LineString =
		LineString.fromLngLats(points.map { Point.fromLngLat(it.second, it.first) })

	@JvmStatic
	fun toMultiLineString(ranges: ArrayList<TrafficSpanLine>, points: List<Pair<Double, Double>>): MultiLineString =
		MultiLineString.fromLineStrings(ranges.mapNotNull { range ->
			val s = range.startIndex.coerceIn(0, points.lastIndex)
			val e = range.endIndex.coerceIn(0, points.lastIndex)
			// subList excludes its end index, so e + 1 keeps the range's last point.
			if (e > s) toLineString(points.subList(s, e + 1)) else null
		})

	/** Updates the position source and optionally eases the camera to it. */
	@JvmStatic
	fun moveCameraTo(map: MapLibreMap, lat: Double, lng: Double, animate: Boolean, framing: Framing) {
		val point = Point.fromLngLat(lng, lat)
		map.getStyle(RouteOrPositionStyle(point, 1))
		if (animate) {
			// Eases over 420 ms to the framing's zoom, tilt and bearing. Padding is left, top,
			// right, bottom, so only the top is set, which moves the target lower on screen.
			map.easeCamera(
				CameraUpdateFactory.newCameraPosition(
					CameraPosition.Builder()
						.target(LatLng(lat, lng))
						.zoom(framing.zoom)
						.tilt(framing.tiltDegrees)
						.bearing(framing.bearingDegrees)
						.padding(0.0, framing.topPaddingPx.toDouble(), 0.0, 0.0)
						.build(),
				),
				420,
			)
		}
	}
}
