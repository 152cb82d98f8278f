/*
 * One downloadable area; its share weights its part of overall progress.
 */
package app.map

import org.maplibre.android.geometry.LatLngBounds

data class Area(
	val name: String,
	val bounds: LatLngBounds,
	val maxZoom: Double,
	val share: Int,
)
