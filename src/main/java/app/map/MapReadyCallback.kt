package app.map

import androidx.compose.runtime.MutableState
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.Style

/** The loaded map style handed to a screen's ready callback. */
typealias MapStyle = Style

/** Base map style; the offline regions (AreaDownloader) are stored for the same style. */
@Volatile
var MAP_STYLE_URL: String = "https://tiles.openfreemap.org/styles/liberty"

/**
 * Once the map exists: puts the camera at ([lat], [lon]) and [zoom], loads the base style, then
 * hands map and style to [onReady] and marks the map [loaded].
 */
class MapReadyCallback(
    private val lat: Double,
    private val lon: Double,
    private val zoom: Double,
    private val onReady: (MapLibreMap, MapStyle) -> Unit,
    private val loaded: MutableState<Boolean>,
) : OnMapReadyCallback {
    override fun onMapReady(map: MapLibreMap) {
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(LatLng(lat, lon)).zoom(zoom).build(),
            ),
        )
        map.setStyle(Style.Builder().fromUri(MAP_STYLE_URL)) { style ->
            onReady(map, style)
            loaded.value = true
        }
    }
}
