/*
 * Serves as the (Context) -> MapView factory, returning a prebuilt MapView after requesting its
 * map asynchronously with position, zoom, onReady and the loaded state.
 */
package app.map

import androidx.compose.runtime.MutableState
import android.content.Context
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

class MapViewFactory(
    private val mapView: MapView,
    private val lat: Double,
    private val lon: Double,
    private val zoom: Double,
    private val onReady: (MapLibreMap, MapStyle) -> Unit,
    private val loaded: MutableState<Boolean>,
) : (Context) -> MapView {
    /**
     * The context argument is unused, and each call registers another getMapAsync callback on the
     * same view.
     */
    override fun invoke(context: Context): MapView {
        mapView.getMapAsync(
            MapReadyCallback(
                lat = lat,
                lon = lon,
                zoom = zoom,
                onReady = onReady,
                loaded = loaded,
            )
        )
        return mapView
    }
}
