package app.map2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import org.maplibre.android.maps.MapLibreMap

/**
 * Draws the current POIs and their trust onto the map's style, once the map exists.
 *
 * MapLibre hands the style to the callback after it has loaded, and [PoiStyleLoader]
 * puts the pins on it there.
 */
internal suspend fun styleUpdateCoroutine(
    mapRef: MutableState<MapLibreMap?>,
    icons: Map<ServiceType, Bitmap>,
    state: MutableState<PoiMapState>
) {
    // Nothing is drawn until the map exists.
    val map = mapRef.value ?: return
    // The POIs and trust are read once, so later state changes need another run.
    val pois = state.value.pois
    val trustByKey = state.value.trustByKey
    val loader = PoiStyleLoader(icons, pois, trustByKey)
    map.getStyle(loader)
}
