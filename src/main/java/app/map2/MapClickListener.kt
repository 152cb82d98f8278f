/*
 * Turns a map tap into a selection change. It queries rendered features on "poi-layer" inside a
 * square around the tapped screen point and rebuilds a Poi from the first hit's properties for the
 * view model. A miss cancels the view model's search and select jobs and clears every selection
 * field in uiState.
 */
package app.map2

import android.graphics.RectF
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

/**
 * Selects the POI pin under a map tap, or clears the selection when the tap hits no pin.
 */
internal class MapClickListener(
    private val map: MapLibreMap,
    private val viewModel: PoiMapViewModel
) : MapLibreMap.OnMapClickListener {

    override fun onMapClick(lng: LatLng): Boolean {
        val screen = map.projection.toScreenLocation(lng)
        // Pads the tap by 28 px on each side, so a tap at (100, 100) searches 72..128 on both
        // axes.
        val hitBox = RectF(
            screen.x - 28f,
            screen.y - 28f,
            screen.x + 28f,
            screen.y + 28f
        )
        val tapped = map.queryRenderedFeatures(hitBox, "poi-layer").firstOrNull()
        if (tapped != null) {
            // Rebuild Poi from feature properties
            val lat = tapped.getNumberProperty("lat").toDouble()
            val lon = tapped.getNumberProperty("lon").toDouble()
            // valueOf throws if the stored category string is not a ServiceType name.
            val cat = ServiceType.valueOf(tapped.getStringProperty("category"))
            val name: String = tapped.getStringProperty("name")
            // Blank strings become null, so detail and area stay optional on the rebuilt Poi.
            val detail = tapped.getStringProperty("detail").let { if (it.isBlank()) null else it }
            val riderAdded = tapped.getBooleanProperty("riderAdded") ?: false
            val area = tapped.getStringProperty("area").let { if (it.isBlank()) null else it }
            viewModel.selectPoi(Poi(lat, lon, cat, name, detail, riderAdded, area))
            return true
        }
        viewModel.searchJob?.cancel()
        viewModel.selectJob?.cancel()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            selected = null, selectedTrust = null, selectedFlags = emptySet()
        )
        // Returning false leaves the click unconsumed for other map click listeners.
        return false
    }
}
