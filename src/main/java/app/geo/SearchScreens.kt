/*
 * Two Compose destinations for choosing a place. One is a text search that lists bundled, recent
 * and online results; the other is a map where a tapped point becomes a pin. Each route reads what
 * it needs from the back stack entry, gets its ViewModel through Hilt, and starts that ViewModel
 * once in a LaunchedEffect keyed on it. It then passes state and callbacks to a stateless screen.
 * A chosen search result goes to RecentDestinationSaver, run in the ViewModel's scope. A confirmed
 * pin is saved only when it has a name. The map screen owns a MapView whose lifecycle follows both
 * the composition and the screen's lifecycle owner.
 */
package app.geo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.map.Framing
import app.map.MapUtils
import app.route.mapJob
import app.navigation.DestinationClickHandler
import app.navigation.LocationPickHandler
import app.settings.ActionHandler
import app.ride.ui.DismissAction
import app.ui.components.PrimaryButton
import app.ui.components.SectionLabel
import app.ui.components.TextActionButton
import app.ui.components.TopBar
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/** The route endpoint under the name the navigation helpers use. */
typealias Place2 = Place

/** Centre of the bundled corridor (New Delhi), where the pick-on-map camera starts. */
private const val PICK_START_LAT = 28.6139
private const val PICK_START_LON = 77.209

/**
 * `search?purpose=`: type a place; the bundled destinations, recent destinations and online
 * results are listed. A destination opens the ride plan; a stop goes back to the screen that
 * asked for it.
 */
@Composable
fun SearchRoute(nav: NavHostController, entry: NavBackStackEntry) {
    // A missing or unknown purpose argument falls back to Destination, so a bare `search` route
    // still opens a destination search.
    val purpose = SearchPurpose.fromRoute(entry.arguments?.getString("purpose"))
    val viewModel: SearchViewModel = hiltViewModel()
    val context = LocalContext.current
    // Keyed on the ViewModel, the location fetch runs once per ViewModel instance, not on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.fetchCurrentLocation(context) }
    val state by viewModel.state.collectAsState()
    // Remembered per nav controller and purpose, so the same handler instance serves every
    // recomposition until one of those keys changes.
    val onPlace = remember(nav, purpose) { DestinationClickHandler(nav, purpose) }
    // The purpose is passed on in the pick-on-map route's query, so that back stack entry carries
    // it as well.
    SearchScreen(
        state = state,
        onQueryChange = viewModel::onQueryChange,
        onResult = { result ->
            // The chosen place joins the recent destinations, then goes on with the origin.
            val saver = RecentDestinationSaver(viewModel, Place(result.name, result.lat, result.lon), onPlace)
            viewModel.viewModelScope.launch { saver.run() }
        },
        onPickOnMap = { nav.navigate("pick_on_map?purpose=${purpose.value}") },
        onBack = { nav.popBackStack() },
    )
}

/**
 * Stateless: everything shown comes from state, and every rider action leaves through one of the
 * callbacks.
 */
@Composable
fun SearchScreen(
    state: SearchUiState,
    onQueryChange: (String) -> Unit,
    onResult: (SearchResult) -> Unit,
    onPickOnMap: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Column(modifier.fillMaxSize().background(colors.background)) {
        TopBar(icon = DismissAction.Back, onIconClick = onBack, title = stringResource(R.string.where_are_you))
        OutlinedTextField(
            value = state.query,
            onValueChange = onQueryChange,
            singleLine = true,
            placeholder = { Text(stringResource(R.string.search_hint)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.screenPadding),
        )
        TextActionButton(
            text = stringResource(R.string.search_pick_on_map),
            onClick = onPickOnMap,
            modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
        )
        // The offline notice only adds a line; the bundled and recent results below it are still
        // listed.
        if (state.offline) {
            Text(
                stringResource(R.string.search_offline),
                style = AppTypography.bodyMedium,
                color = colors.warning,
                modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
            )
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Recents appear only while the query is blank. With an empty query and three recents
            // there is a header plus three rows; typing "a" hides them, leaving the bundled and
            // online matches in this fixed order.
            if (state.query.isBlank() && state.recents.isNotEmpty()) {
                item { ResultHeader(stringResource(R.string.search_recent)) }
                items(state.recents) { ResultRow(it, onResult) }
            }
            if (state.riderResults.isNotEmpty()) {
                item { ResultHeader(stringResource(R.string.search_suggested)) }
                items(state.riderResults) { ResultRow(it, onResult) }
            }
            if (state.onlineResults.isNotEmpty()) {
                item { ResultHeader(stringResource(R.string.search_more_places)) }
                items(state.onlineResults) { ResultRow(it, onResult) }
            }
            // Searching and no-results are separate flags, so each header shows independently of
            // the other.
            if (state.searchingOnline) {
                item { ResultHeader(stringResource(R.string.search_searching)) }
            }
            if (state.showCoverageHint) {
                item { ResultHeader(stringResource(R.string.search_no_results)) }
            }
        }
    }
}

@Composable
private fun ResultHeader(text: String) {
    SectionLabel(text, Modifier.padding(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.itemGap))
}

@Composable
private fun ResultRow(result: SearchResult, onResult: (SearchResult) -> Unit) {
    val colors = LocalAppColors.current
    // Padding comes after clickable, so the tap area includes the padded margin around the texts.
    Column(
        Modifier.fillMaxWidth().clickable { onResult(result) }
            .padding(horizontal = AppSpacing.screenPadding, vertical = AppSpacing.itemGap),
    ) {
        Text(result.name, style = AppTypography.rowTitle, color = colors.textPrimary)
        // Each detail is dropped when absent: a blank region, a null distance, or a routable flag
        // that is false or null. A null direction becomes an empty string argument. Example: a
        // blank region, distance 3.2 and routable null leaves only the distance text.
        val details = listOfNotNull(
            result.region.takeIf { it.isNotBlank() },
            result.distanceKm?.let { km -> stringResource(R.string.search_distance, km, result.direction ?: "") },
            if (result.routableOffline == true) stringResource(R.string.search_routable) else null,
        )
        // With no details left, the second line is not drawn at all instead of being shown empty.
        if (details.isNotEmpty()) {
            Text(details.joinToString(" · "), style = AppTypography.bodyMedium, color = colors.textSecondary)
        }
    }
    // The divider sits outside the clickable Column, so it is not part of the row's tap area.
    HorizontalDivider(color = colors.border)
}

/**
 * `pick_on_map?purpose=`: tap the map to drop a pin; it is measured, tagged "works offline" when
 * the router reaches it, and named by a reverse lookup. Confirming remembers it among the recent
 * destinations and hands it on like a search result.
 */
@Composable
fun PickOnMapRoute(nav: NavHostController, entry: NavBackStackEntry) {
    val viewModel: NavigationViewModel = hiltViewModel()
    val context = LocalContext.current
    // Keyed on the ViewModel, start runs once per ViewModel instance.
    LaunchedEffect(viewModel) { viewModel.start(context) }
    val state by viewModel.state.collectAsState()
    val onPicked = remember(nav, entry) { LocationPickHandler(nav, entry) }
    // Read here in composition because stringResource cannot be called inside the onConfirm
    // callback.
    val fallbackName = stringResource(R.string.pick_on_map_unnamed)
    // An unnamed pin is handed on under the fallback name but not saved to recents. For a named
    // pin, the save is launched and onPicked is called without waiting for it.
    PickOnMapScreen(
        state = state,
        onMapTap = viewModel::dropPin,
        onConfirm = { pin ->
            val name = pin.name
            if (name != null) viewModel.viewModelScope.launch { viewModel.saveRecentPlace(name, pin.lat, pin.lon) }
            onPicked(name ?: fallbackName, pin.lat, pin.lon)
        },
        onBack = { nav.popBackStack() },
    )
}

@Composable
fun PickOnMapScreen(
    state: PickOnMapState,
    onMapTap: (Double, Double) -> Unit,
    onConfirm: (DroppedPin) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // Created once per composition. onCreate(null) restores no saved instance state.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    // Null until getMapAsync delivers the map, so anything reading it earlier sees null.
    val mapRef = remember { mutableStateOf<MapLibreMap?>(null) }
    // Read by RouteDrawCoroutine when it runs, so it sees the pin just dropped.
    val stateRef = remember { mutableStateOf(state) }.apply { value = state }
    // The MapView instance never changes, so this disposal runs only when the screen leaves
    // composition.
    DisposableEffect(mapView) { onDispose { mapView.onDestroy() } }
    // The screen's start, resume, pause and stop reach the map view (ActionHandler kind 5).
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, mapView) { ActionHandler(5, lifecycleOwner, mapView).invoke(this) as DisposableEffectResult }
    Column(modifier.fillMaxSize().background(colors.background)) {
        TopBar(icon = DismissAction.Back, onIconClick = onBack, title = stringResource(R.string.pick_on_map_title))
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The factory runs once, and setup waits inside getMapAsync. Style, camera and click
            // listener are therefore applied when the map is ready, not when the view is created.
            AndroidView(
                factory = {
                    mapView.getMapAsync { map ->
                        mapRef.value = map
                        map.setStyle(org.maplibre.android.maps.Style.Builder().fromUri(app.map.MAP_STYLE_URL))
                        MapUtils.moveCameraTo(map, PICK_START_LAT, PICK_START_LON, false, Framing(9.0, 0.0, 0.0, 0))
                        // Returning true marks the click as handled. The listener keeps the
                        // onMapTap from the first composition, because the factory never runs
                        // again.
                        map.addOnMapClickListener { point -> onMapTap(point.latitude, point.longitude); true }
                    }
                    mapView
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
        val pin = state.dropped
        // Keyed on the pin, so the draw job is cancelled and restarted whenever the pin changes,
        // including when it is cleared back to null.
        LaunchedEffect(pin, block = mapJob(RouteDrawCoroutine(mapRef, stateRef, null)))
        Column(Modifier.fillMaxWidth().padding(AppSpacing.screenPadding), verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
            if (pin == null) {
                Text(stringResource(R.string.pick_on_map_hint), style = AppTypography.body, color = colors.textSecondary)
            } else {
                // A pin whose lookup gave no name shows the same fallback text that confirming
                // hands on.
                Text(pin.name ?: stringResource(R.string.pick_on_map_unnamed), style = AppTypography.title, color = colors.textPrimary)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.search_distance, pin.distanceKm, pin.direction), style = AppTypography.bodyMedium, color = colors.textSecondary)
                    // The offline tag shows only for true; false and null both hide it.
                    if (pin.routableOffline == true) {
                        Spacer(Modifier.padding(horizontal = AppSpacing.itemGap))
                        Text(stringResource(R.string.search_routable), style = AppTypography.bodyMedium, color = colors.success)
                    }
                }
                // onConfirm receives the pin captured in this composition, which is the one
                // currently displayed.
                PrimaryButton(text = stringResource(R.string.pick_on_map_confirm), onClick = { onConfirm(pin) }, modifier = Modifier.fillMaxWidth())
            }
            Spacer(Modifier.height(AppSpacing.itemGap))
        }
    }
}
