/*
 * Puts places on a MapLibre style as badged markers once the style loads. It registers a rendered
 * image per category and badge, then maps each place to a GeoJSON feature whose icon property
 * names one of those images, picked from its trust record. A second load refreshes the existing
 * source instead of adding a layer.
 */
package app.map2

import android.graphics.Bitmap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class PoiStyleLoader(
    private val bitmaps: Map<ServiceType, Bitmap>,
    private val pois: List<Poi>,
    private val trustByPoi: Map<String, PoiTrust>,
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // Register the stamped icon for every category and confirmation state.
        MarkerIcons.categoryColors.forEach { (category, color) ->
            val base = bitmaps[category] ?: return@forEach
            for (badge in ConfirmBadge.entries) {
                val id = MarkerIcons.iconName(category, badge, mine = false)
                // Images already in the style are kept, so repeat loads do not re-render them.
                if (style.getImage(id) == null) {
                    style.addImage(id, MarkerIcons.renderMarker(base, color, badge, mine = false))
                }
            }
            // Rider-added places use one image per category, rendered with no confirmation badge
            // but with the star.
            val minId = MarkerIcons.iconName(category, ConfirmBadge.NONE, mine = true)
            if (style.getImage(minId) == null) {
                style.addImage(minId, MarkerIcons.renderMarker(base, color, ConfirmBadge.NONE, mine = true))
            }
        }

        val features = pois.map { poi ->
            val trust = trustByPoi["${poi.category.name}|${poi.lat}|${poi.lon}"]
            val badge = when {
                trust == null -> ConfirmBadge.NONE
                trust.state == ConfirmationStatus.REPORTED_CLOSED -> ConfirmBadge.FADED
                // Checked before the plain CONFIRMED case, so a stale confirmation fades instead
                // of getting the tick.
                trust.state == ConfirmationStatus.CONFIRMED && trust.stale -> ConfirmBadge.FADED
                trust.state == ConfirmationStatus.CONFIRMED -> ConfirmBadge.CONFIRMED
                else -> ConfirmBadge.NONE
            }
            Feature.fromGeometry(Point.fromLngLat(poi.lon, poi.lat)).apply {
                // For rider-added places the badge is ignored and the _MINE image is used.
                addStringProperty("icon", MarkerIcons.iconName(poi.category, badge, poi.riderAdded))
                addStringProperty("name", poi.name)
                addStringProperty("detail", poi.detail ?: "")
                addStringProperty("category", poi.category.name)
                addNumberProperty("lat", poi.lat)
                addNumberProperty("lon", poi.lon)
                addBooleanProperty("riderAdded", poi.riderAdded)
                addStringProperty("area", poi.area ?: "")
            }
        }

        val fc = FeatureCollection.fromFeatures(features)
        val existing = style.getSourceAs<GeoJsonSource>("poi-src")
        if (existing != null) {
            existing.setGeoJson(fc)
        } else {
            style.addSource(GeoJsonSource("poi-src", fc))
            style.addLayer(
                SymbolLayer("poi-layer", "poi-src").withProperties(
                    PropertyFactory.iconImage(Expression.get("icon")),
                    PropertyFactory.iconSize(0.7f),
                    PropertyFactory.iconAllowOverlap(false),
                    PropertyFactory.iconIgnorePlacement(false),
                ),
            )
        }
    }
}
