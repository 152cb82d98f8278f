/*
 * Runs the live navigation screen. RideScreen takes a TrackingViewModel scoped to the activity,
 * starts location tracking, and draws by the session's nav state: a live view while Riding, and a
 * summary for Paused, Finished or any other state. While riding, RideMap hosts a MapView tied to
 * the composition and lifecycle and runs three map jobs per position. GuidanceCard shows turn and
 * trip figures with traffic delay added, AheadSection searches services by category, and ActionRow
 * offers pause, home and contacts. The screen is kept on only while the state is Riding.
 */
package app.route

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import ahead.AheadPoi
import app.location.AheadViewModel
import app.location.MotionMode
import app.location.NavigationState
import app.location.Paused
import app.location.Riding
import app.location.TrackingViewModel
import app.map.CameraMode
import app.traffic.TrafficVerdict
import app.map.MapReadyCallback
import app.map.keepScreenOnEffect
import app.map2.ServiceType
import app.map2.categoryLabel
import app.ride.RouteMatcher
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SectionLabel
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import kotlinx.coroutines.CoroutineScope
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import sos.SosPanel
import sos.SosViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.settings.ActionHandler

/**
 * `navigation`: live guidance for the running ride. The map follows the rider, the card shows the
 * next turn, speed, distance and time left and the fuel range; the rider can look for services
 * ahead on the route. The screen stays on while a ride runs; a finished or paused ride shows its
 * summary. [tracking], [ahead] and [sos] default to the screen's own ViewModels; the SOS panel texts
 * the emergency contacts.
 */
@Composable
fun RideScreen(
    onHome: () -> Unit,
    onContacts: () -> Unit,
    tracking: TrackingViewModel? = null,
    ahead: AheadViewModel? = null,
    sos: SosViewModel? = null,
    modifier: Modifier? = null,
) {
    // One TrackingViewModel for the activity: the graph opens "navigation" anew each time while
    // the earlier entry lives on in saved state, and each TrackingViewModel records the finishes.
    val trackingVm = tracking ?: hiltViewModel<TrackingViewModel>(LocalContext.current as ComponentActivity)
    // The SOS view model uses the default owner, unlike the tracking one, which is bound to the
    // activity.
    val sosVm = sos ?: hiltViewModel<SosViewModel>()
    // The fuel-range estimate follows the session while this screen is shown.
    (ahead ?: hiltViewModel<AheadViewModel>()).uiState.collectAsState()
    val context = LocalContext.current
    // The nav state comes from the session held by the tracking view model. aheadState is that
    // view model's own uiState, which holds the services-ahead search, not the AheadViewModel's
    // state.
    val nav by trackingVm.session.navStateView.collectAsState()
    val aheadState by trackingVm.uiState.collectAsState()
    // spans drive the traffic colouring of the route on the map, and the selected route's traffic
    // verdict drives the delay added to the minutes left.
    val spans by trackingVm.routes.collectAsState()
    val traffic by trackingVm.selectedRoute.collectAsState()
    // Keyed on the view model, so recomposition does not restart tracking; it starts again only
    // when the screen re-enters composition or the view model changes.
    LaunchedEffect(trackingVm) { trackingVm.startLocationTracking(context) }
    val riding = nav is Riding
    // The effect is keyed on riding, not on nav, so position updates leave it alone. It is
    // disposed and rebuilt when riding turns on or off, and disposed when the screen leaves.
    DisposableEffect(riding) { keepScreenOnEffect(context, riding).invoke(this) }

    val colors = LocalAppColors.current
    Column((modifier ?: Modifier).fillMaxSize().background(colors.background)) {
        // nav is a delegated property, which cannot be smart cast, so it is copied into state for
        // the branches below.
        when (val state = nav) {
            is Riding -> {
                // weight(1f) gives the map all the height left after the card, the ahead section,
                // the SOS panel and the buttons.
                RideMap(state, spans, Modifier.weight(1f).fillMaxWidth())
                GuidanceCard(state, traffic)
                // Only AheadPoi results are passed on; any other result types from the search are
                // dropped here.
                AheadSection(
                    selected = aheadState.category,
                    loading = aheadState.loading,
                    results = aheadState.results.filterIsInstance<AheadPoi>(),
                    onCategory = trackingVm::searchAhead,
                )
                SosPanel(sosVm, onContacts)
                // Pause ends the session with MotionMode.MANUAL, and the screen then follows
                // whatever state the session moves to.
                ActionRow(onHome, onContacts, onPause = { trackingVm.session.finishWithReason(MotionMode.MANUAL) })
            }
            is Paused -> {
                Summary(
                    title = stringResource(R.string.ride_paused_title),
                    lines = listOf(
                        state.destinationName,
                        stringResource(R.string.ride_remaining_km, state.remainingKm),
                        stringResource(R.string.ride_range_left, state.rangeLeftKm),
                    ),
                    onHome = onHome,
                )
            }
            is NavigationState.Finished -> {
                // Distance is held in metres and shown in km; for example, 12,500 m is passed as
                // 12.5.
                Summary(
                    title = stringResource(R.string.ride_finished_title),
                    lines = listOf(
                        state.destinationName,
                        stringResource(R.string.ride_finished_stats, state.distanceMeters / 1000.0, state.durationMin),
                    ),
                    onHome = onHome,
                )
            }
            else -> Summary(title = stringResource(R.string.ride_none_title), lines = emptyList(), onHome = onHome)
        }
    }
}

/**
 * Hosts a MapLibre MapView for the riding state. The view is created once, gets onCreate when it
 * is built and onDestroy when RideMap leaves, and receives lifecycle calls through ActionHandler.
 */
@Composable
private fun RideMap(state: Riding, spans: List<RouteMatcher.Span>, modifier: Modifier) {
    val context = LocalContext.current
    // remember keeps one MapView across recompositions; onCreate(null) runs once as the view is
    // built, with no saved instance state.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    // A one-slot array holds the map once the async callback delivers it. The array is not Compose
    // state, so filling it alone does not recompose; loaded, passed to the callback, is the state
    // read below.
    val mapHolder = remember { arrayOfNulls<MapLibreMap>(1) }
    val loaded = remember { mutableStateOf(false) }
    // Keyed on the remembered view, so onDestroy runs once, when RideMap leaves composition.
    DisposableEffect(mapView) { onDispose { mapView.onDestroy() } }
    // The screen's start, resume, pause and stop reach the map view (ActionHandler kind 5).
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, mapView) { ActionHandler(5, lifecycleOwner, mapView).invoke(this) as DisposableEffectResult }
    Box(modifier) {
        // factory runs once for this AndroidView, so the map is requested once, centred at zoom 15
        // on the position at that moment; later positions reach the map only through the jobs
        // below.
        AndroidView(
            factory = {
                mapView.getMapAsync(MapReadyCallback(state.posLat, state.posLon, 15.0, { map, _ -> mapHolder[0] = map }, loaded))
                mapView
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
    // Each new position redraws the route ahead and passed, its traffic spans, and moves the camera
    // (zoomed out a little with speed): the screen's map jobs.
    val map = mapHolder[0].takeIf { loaded.value }
    // map stays null until loaded is true, so the jobs first run with a null map and restart once
    // it is ready. Each new state also restarts them, cancelling the run for the previous
    // position.
    LaunchedEffect(map, state, block = mapJob(RouteCameraJob(map, state, CameraMode.FOLLOW, null)))
    LaunchedEffect(map, state, block = mapJob(RouteFollowJob(map, state, CameraMode.FOLLOW, 0, null)))
    // spans is wrapped in a fresh mutableStateOf on each composition, but the effect restarts only
    // when map, state or spans change.
    LaunchedEffect(map, state, spans, block = mapJob(RouteSegmentsJob(map, state, mutableStateOf(spans), null)))
}

/** The map jobs are compiled suspend lambdas over the effect's scope; [job] as an effect's block. */
@Suppress("UNCHECKED_CAST")
internal fun mapJob(job: Any): suspend CoroutineScope.() -> Unit = job as suspend CoroutineScope.() -> Unit

/**
 * Turn text, trip figures and warnings for the current Riding state.
 */
@Composable
private fun GuidanceCard(state: Riding, traffic: TrafficVerdict?) {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().background(colors.surface).padding(AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.textGap),
    ) {
        Text(stringResource(R.string.ride_turn_in, state.nextTurnDistanceMeters), style = AppTypography.labelMedium, color = colors.textSecondary)
        Text(state.nextTurnText, style = AppTypography.title, color = colors.textPrimary)
        state.thenText?.let { Text(stringResource(R.string.ride_then, it), style = AppTypography.bodyMedium, color = colors.textSecondary) }
        // For example, 18 minutes remaining with a verdict of 30 live and 24 free-flow minutes
        // shows 24 minutes; with no verdict it shows 18.
        Text(
            // The minutes left include the traffic delay on the way ahead, once the traffic host answers.
            stringResource(R.string.ride_stats, state.speedKmh, state.remainingKm, state.remainingMinutes + trafficDelay(traffic), state.rangeLeftKm),
            style = AppTypography.bodyMedium,
            color = colors.textPrimary,
        )
        // Rerouting is checked first, so a state with both flags shows only the rerouting line;
        // with neither flag no line is shown.
        when {
            state.rerouting -> Text(stringResource(R.string.ride_rerouting), style = AppTypography.bodyMedium, color = colors.warning)
            state.rerouteFailed -> Text(stringResource(R.string.ride_off_route), style = AppTypography.bodyMedium, color = colors.danger)
        }
        // The stopped line appears only once at least one whole minute has been counted.
        if (state.stoppedMinutes > 0) {
            Text(stringResource(R.string.ride_stopped, state.stoppedMinutes), style = AppTypography.bodyMedium, color = colors.textSecondary)
        }
    }
}

/** Minutes of traffic delay in [traffic] (live over free-flow), never negative; 0 when unknown. */
private fun trafficDelay(traffic: TrafficVerdict?): Int =
    traffic?.let { (it.liveMinutes - it.freeFlowMinutes).coerceAtLeast(0) } ?: 0

/**
 * Category chips above the services-ahead results; tapping a chip asks the tracking view model to
 * search that category.
 */
@Composable
private fun AheadSection(selected: ServiceType, loading: Boolean, results: List<AheadPoi>, onCategory: (ServiceType) -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(horizontal = AppSpacing.screenPadding)) {
        SectionLabel(stringResource(R.string.ride_services_ahead))
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
            // A chip is marked only when it is the current category and a search is running or has
            // results, so a category whose search came back empty leaves no chip marked.
            ServiceType.entries.forEach { type ->
                FilterChip(selected = type == selected && (loading || results.isNotEmpty()), onClick = { onCategory(type) }, label = { Text(categoryLabel(type)) })
            }
        }
        if (loading) Text(stringResource(R.string.search_searching), style = AppTypography.bodyMedium, color = colors.textSecondary)
        // At most the first five results are listed, each with its name, the km ahead and the
        // detour km.
        results.take(5).forEach { item ->
            Text(
                stringResource(R.string.ride_ahead_item, item.poi.name, item.aheadKm, item.detourKm),
                style = AppTypography.bodyMedium,
                color = colors.textPrimary,
                modifier = Modifier.padding(vertical = 2.dp),
            )
        }
    }
}


/**
 * Three buttons of equal width, each taking a third of the row through weight(1f): pause, home and
 * contacts.
 */
@Composable
private fun ActionRow(onHome: () -> Unit, onContacts: () -> Unit, onPause: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(AppSpacing.screenPadding), horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
        SecondaryButton(text = stringResource(R.string.ride_pause), onClick = onPause, modifier = Modifier.weight(1f))
        SecondaryButton(text = stringResource(R.string.ride_home), onClick = onHome, modifier = Modifier.weight(1f))
        SecondaryButton(text = stringResource(R.string.ride_contacts), onClick = onContacts, modifier = Modifier.weight(1f))
    }
}

/**
 * Full-screen view for a state other than riding: the title, each line in order, and a home
 * button. An empty lines list leaves just the title and the button.
 */
@Composable
private fun Summary(title: String, lines: List<String>, onHome: () -> Unit) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().padding(AppSpacing.screenPadding), verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
        Text(title, style = AppTypography.headline, color = colors.textPrimary)
        lines.forEach { Text(it, style = AppTypography.body, color = colors.textSecondary) }
        PrimaryButton(text = stringResource(R.string.ride_home), onClick = onHome, modifier = Modifier.fillMaxWidth())
    }
}
