package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.route.mapJob
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.settings.ActionHandler

/**
 * A map centred on ([lat], [lon]) at [zoom] with the base style; [onMap] receives the map once
 * its style has loaded, for the caller to draw on.
 */
@Composable
fun MapScreen(modifier: Modifier, lat: Double, lon: Double, zoom: Double, onMap: (MapLibreMap) -> Unit) {
    val context = LocalContext.current
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    val loaded = remember { mutableStateOf(false) }
    val mapRef = remember { mutableStateOf<MapLibreMap?>(null) }
    DisposableEffect(mapView) { onDispose { mapView.onDestroy() } }
    // The screen's start, resume, pause and stop reach the map view (ActionHandler kind 5).
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, mapView) { ActionHandler(5, lifecycleOwner, mapView).invoke(this) as DisposableEffectResult }
    AndroidView(
        factory = MapViewFactory(mapView, lat, lon, zoom, { map, _ -> mapRef.value = map }, loaded),
        modifier = modifier,
    )
    // Once the style has loaded, MapReadyCollector hands the map to onMap.
    LaunchedEffect(mapRef.value, block = mapJob(MapReadyCollector(onMap, mapRef, null)))
}
