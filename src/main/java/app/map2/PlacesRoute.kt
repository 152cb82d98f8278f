/*
 * Runs the services screen: category chips, a MapLibre map, and below it either the list of places
 * or the selected place's detail. PoiMapViewModel holds the state; the screen starts it once,
 * collects its state and copies each new value into stateRef, so map jobs that keep running across
 * recompositions read current values. The map reaches those jobs through mapRef, which
 * MapReadyCallback fills once the style loads, and every job is keyed on mapRef, so each is
 * relaunched when the map appears.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import app.map.MapReadyCallback
import app.ride.ui.DismissAction
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.TopBar
import app.route.mapJob
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.settings.ActionHandler

/** Where the POI map opens before the rider's position is known (New Delhi). */
private const val START_LAT = 28.6139
private const val START_LON = 77.209

/**
 * `places`: services on a map and in a list (fuel, food, stay, mechanic, ATM, hospital) from the
 * installed pack plus the rider's own places. A tapped place shows its crowd status; the rider
 * can confirm it open, report it closed and set flags.
 */
@Composable
fun PlacesRoute(onBack: () -> Unit, onAddPlace: () -> Unit) {
    // hiltViewModel ties the model to the navigation entry, so it survives recomposition and keeps
    // its state while the screen is shown.
    val viewModel: PoiMapViewModel = hiltViewModel()
    val context = LocalContext.current
    // Keyed on the model, so start runs once per model instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.start(context) }
    val state by viewModel.state.collectAsState()
    // The bitmaps are built once for this composition and shared by every pin redraw.
    val icons = remember { categoryBitmaps(context) }
    val mapRef = remember { mutableStateOf<MapLibreMap?>(null) }
    // Reassigned on every recomposition so effects launched earlier see the newest state without
    // being restarted.
    val stateRef = remember { mutableStateOf(state) }
    stateRef.value = state
    val animated = remember { mutableStateOf(false) }
    // Once the map exists: its camera-idle and click listeners, the camera to the rider at zoom 12,
    // and the visible region once the engine is ready (the given jobs, launched as the compiler would).
    LaunchedEffect(mapRef.value, block = mapJob(MapSetupJob(mapRef, viewModel, null)))
    // Also keyed on the rider's coordinates, so a position update relaunches this job.
    LaunchedEffect(mapRef.value, state.riderLat, state.riderLon, block = mapJob(AnimateToSelectionJob(mapRef, stateRef, animated, null)))
    // Restarts when state.ready changes; everything else it needs is read through stateRef.
    LaunchedEffect(mapRef.value, state.ready, block = mapJob(CameraSyncJob(viewModel, mapRef, stateRef, null)))
    // The pins are redrawn whenever the visible POIs or their crowd status change.
    LaunchedEffect(mapRef.value, state.pois, state.trustByKey) { styleUpdateCoroutine(mapRef, icons, stateRef) }
    PoiMapScreen(
        state = state,
        mapRef = mapRef,
        viewModel = viewModel,
        onBack = onBack,
        onAddPlace = onAddPlace,
    )
}

/** One base bitmap per category for MarkerIcons (the placeholder art in res/drawable). */
private fun categoryBitmaps(context: Context): Map<ServiceType, Bitmap> = ServiceType.entries.mapNotNull { type ->
    val res = when (type) {
        ServiceType.FUEL -> R.drawable.poi_fuel
        ServiceType.FOOD -> R.drawable.poi_food
        ServiceType.STAY -> R.drawable.poi_stay
        ServiceType.MECHANIC -> R.drawable.poi_mechanic
        ServiceType.ATM -> R.drawable.poi_atm
        ServiceType.HOSPITAL -> R.drawable.poi_hospital
    }
    // getDrawable can return null, in which case mapNotNull drops that category and the map simply
    // has no key for it.
    ContextCompat.getDrawable(context, res)?.let { type to it.toBitmap(48, 48) }
}.toMap()

/**
 * Lays out top to bottom: top bar, category chips, a 260 dp map, a not-ready note, then the detail
 * or the list, with the add button always last.
 */
@Composable
private fun PoiMapScreen(
    state: PoiMapState,
    mapRef: MutableState<MapLibreMap?>,
    viewModel: PoiMapViewModel,
    onBack: () -> Unit,
    onAddPlace: () -> Unit,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // The MapView is created once and driven by hand: onCreate here, onDestroy when this
    // composable leaves.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    val loaded = remember { mutableStateOf(false) }
    DisposableEffect(mapView) { onDispose { mapView.onDestroy() } }
    // The screen's start, resume, pause and stop reach the map view (ActionHandler kind 5).
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, mapView) { ActionHandler(5, lifecycleOwner, mapView).invoke(this) as DisposableEffectResult }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(icon = DismissAction.Back, onIconClick = onBack, title = stringResource(R.string.places_title))
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = AppSpacing.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
        ) {
            // Tapping the chosen chip passes null, which clears the filter, and tapping another
            // replaces it, so at most one chip shows as selected.
            ServiceType.entries.forEach { type ->
                FilterChip(
                    selected = state.filter == type,
                    onClick = { viewModel.setCategory(if (state.filter == type) null else type) },
                    label = { Text(categoryLabel(type)) },
                )
            }
        }
        // factory runs once for this AndroidView, so the map is requested a single time; it opens
        // at the start point at zoom 11, and the callback only stores the map in mapRef, which
        // relaunches the effects above.
        AndroidView(
            factory = {
                mapView.getMapAsync(
                    MapReadyCallback(START_LAT, START_LON, 11.0, { map, _ -> mapRef.value = map }, loaded),
                )
                mapView
            },
            modifier = Modifier.fillMaxWidth().height(260.dp),
        )
        // Shown while state.ready is false; the map and list are still drawn.
        if (!state.ready) {
            Text(
                stringResource(R.string.places_not_ready),
                style = AppTypography.bodyMedium,
                color = colors.textSecondary,
                modifier = Modifier.padding(AppSpacing.screenPadding),
            )
        }
        val selected = state.selected
        // A selected place takes the list's spot; otherwise the list fills the remaining height
        // through weight(1f).
        if (selected != null) {
            SelectedPoi(state, selected, viewModel)
        } else {
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // Tapping a row hands its Poi to selectPoi.
                items(state.listItems) { row -> PlaceRow(row) { viewModel.selectPoi(row.poi) } }
            }
        }
        PrimaryButton(
            text = stringResource(R.string.places_add),
            onClick = onAddPlace,
            modifier = Modifier.fillMaxWidth().padding(AppSpacing.screenPadding),
        )
    }
}

/**
 * Detail panel for one place: name, optional detail and distance, its confirmation status, its
 * category's flags as toggles, and actions passed as model method references, which take no Poi
 * argument.
 */
@Composable
private fun SelectedPoi(state: PoiMapState, poi: Poi, viewModel: PoiMapViewModel) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(AppSpacing.screenPadding), verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
        Text(poi.name, style = AppTypography.title, color = colors.textPrimary)
        poi.detail?.let { Text(it, style = AppTypography.bodyMedium, color = colors.textSecondary) }
        state.selectedDistanceKm?.let {
            Text(stringResource(R.string.places_distance, it, state.selectedDirection ?: ""), style = AppTypography.bodyMedium, color = colors.textSecondary)
        }
        val trust = state.selectedTrust
        // Order matters: no trust data or UNCONFIRMED reads as unconfirmed, a closed report comes
        // before staleness, and only a fresh confirmation shows its count; for example CONFIRMED
        // with stale true shows the stale text, not the count.
        val status = when {
            trust == null || trust.state == ConfirmationStatus.UNCONFIRMED -> stringResource(R.string.places_unconfirmed)
            trust.state == ConfirmationStatus.REPORTED_CLOSED -> stringResource(R.string.places_reported_closed)
            trust.stale -> stringResource(R.string.places_confirmed_stale)
            else -> stringResource(R.string.places_confirmed_count, trust.confirmCount)
        }
        Text(status, style = AppTypography.bodyMedium, color = colors.textPrimary)
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
            // Only the flags PoiFlags lists for this category appear; a chip is on when its id is
            // in selectedFlags.
            PoiFlags.flagsFor(poi.category).forEach { flag ->
                FilterChip(
                    selected = flag.id in state.selectedFlags,
                    onClick = { viewModel.toggleFlag(flag) },
                    label = { Text(stringResource(flag.shortRes)) },
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
            PrimaryButton(text = stringResource(R.string.places_confirm_open), onClick = viewModel::confirmSelected, modifier = Modifier.weight(1f))
            SecondaryButton(text = stringResource(R.string.places_report_closed), onClick = viewModel::reportSelectedClosed, modifier = Modifier.weight(1f))
        }
        // Removal is offered only when riderAdded is true.
        if (poi.riderAdded) {
            SecondaryButton(text = stringResource(R.string.places_remove), onClick = viewModel::removeSelected, modifier = Modifier.fillMaxWidth())
        }
        SecondaryButton(text = stringResource(R.string.places_back_to_list), onClick = viewModel::clearSelection, modifier = Modifier.fillMaxWidth())
    }
}
