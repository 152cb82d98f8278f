package app.auth.ui

// Route ride_detail (RideActionScreen) with its map header and the stops check, moved unchanged
// out of RideComposablesKt.kt so that the reschedule screens there build on their own. These
// still need the map area's route-saving and route-map pieces (maps.*, ridedetail.*,
// route.RouteManager).

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import coil.size.Scale as CoilScale
import coil.size.Size as CoilSize
import app.ui.components.RideDateText
import app.ui.components.SectionTitle
import java.io.Closeable
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext
import app.map.SavingState as MapSaveStatus
import app.map.MapScreen as RouteMap
import app.map.Failed as SetupFailed
import app.map.Idle as SetupIdle
import app.map.WorkingProgress as SetupInProgress
import app.map.Queued as SetupWaiting
import app.map.MapUtils
import app.auth.ui.isRouteSaved
import app.map.MapSetupScheduler
import app.auth.ui.saveRouteOffline
import androidx.hilt.navigation.compose.hiltViewModel
import app.ride5.RescheduleUiState
import app.ride5.RescheduleViewModel
import ridedetail.CameraTarget
import app.ride4.Ready as ReadyState
import app.ride4.RideDetail
import app.ride4.RideDetailActions
import app.ride4.RideScreen as RideDetailContent
import app.ride4.RideDetailViewModel
import app.model.RouteEngine as RouteManager
import app.ride2.Waypoint as RouteStop
import app.ride2.RouteFilter
import stops.RouteSummary
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Spacing
import app.ui.components.PrimaryButton
import app.ride.ui.DateTimePicker
import app.ride.ui.DismissAction
import app.ui.components.TopBar

@Composable
fun RideActionScreen(
    onBack: () -> Unit,
    onPrimaryAction: (RideDetail) -> Unit,
    onStartRide: () -> Unit,
    onOpenMaps: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RideDetailViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val readyState = state as? ReadyState
    val detail = readyState?.ride

    val setupState by viewModel.setupState.collectAsState()
    val mapSetup by MapSetupScheduler.workInfoFlow(context).collectAsState(initial = SetupIdle)
    var routeSaved by remember { mutableStateOf(false) }

    // The saved check reruns on every setup change. Until it completes, routeSaved stays false and
    // the status follows mapSetup.
    LaunchedEffect(mapSetup) {
        routeSaved = isRouteSaved(context)
    }

    // A saved route takes precedence over any in-progress, waiting or failed setup state.
    val saveStatus = when {
        routeSaved -> MapSaveStatus.Saved
        mapSetup is SetupInProgress -> MapSaveStatus.Saving
        mapSetup is SetupWaiting -> MapSaveStatus.Waiting
        mapSetup is SetupFailed -> MapSaveStatus.Failed
        else -> MapSaveStatus.NotSaved
    }

    // Before the ride detail is ready, both actions do nothing.
    val primaryAction = remember(detail, viewModel, onStartRide, onPrimaryAction) {
        {
            if (detail != null) {
                viewModel.onPrimaryAction(detail, onStartRide, onPrimaryAction)
            }
        }
    }
    val saveRoute = remember(detail, context) {
        {
            if (detail != null) {
                saveRouteOffline(context, detail)
            }
        }
    }

    // Share sends the ride's link (enabled only when it has one).
    val shareRide = remember(detail, context) {
        {
            detail?.shareLink?.let { link ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            Unit
        }
    }

    RideDetailContent(
        state,
        RideDetailActions(onBack, primaryAction, shareRide, onOpenMaps),
        saveStatus,
        modifier,
        setupState
    ) {
        RoutePreviewMap(detail)
    }
}

@Composable
fun androidx.compose.foundation.layout.BoxScope.RoutePreviewMap(route: RideDetail?) {
    // A null route renders nothing.
    val active: RideDetail = route ?: return

    val destination = active.routePoints
    val latitude = active.destinationLat
    val longitude = active.destinationLon
    // Centre on the middle of the route, else on the known coordinates, else on a fixed default.
    val center = remember(destination, latitude, longitude) {
        when {
            destination.isNotEmpty() -> {
                // The index size / 2 takes the upper middle for even counts. Example: 4 points
                // give index 2, and 5 points also give index 2.
                val middle = destination[destination.size / 2]
                CameraTarget(middle.first, middle.second, 10.0, true)
            }
            latitude != null && longitude != null -> CameraTarget(latitude, longitude, 11.0, false)
            else -> CameraTarget(28.6139, 77.209, 10.0, false)
        }
    }

    // Keying on the centre and the points gives drawRoute a new callback whenever either changes.
    val onMapReady = remember(center, destination) {
        { map: org.maplibre.android.maps.MapLibreMap -> MapUtils.drawRoute(map, destination, center.fit, 0) }
    }

    RouteMap(Modifier.fillMaxSize(), center.latitude, center.longitude, center.zoom, onMapReady)
}

suspend fun buildStopsSummary(
    stops: List<*>,
    manager: RouteManager,
    context: Context
): RouteSummary {
    val results: List<RouteStop> = withContext(kotlinx.coroutines.Dispatchers.Default) { RouteFilter(stops.filterIsInstance<RouteStop>(), manager).filter() }

    // One unreachable stop is named on its own, and several are joined with ", ". The flag is true
    // only when no stop is unreachable.
    val status = when {
        results.isEmpty() -> context.getString(2131624105)
        results.size == 1 -> context.getString(2131624107, results.first().name)
        else -> context.getString(2131624106, results.joinToString(", ") { it.name })
    }

    return RouteSummary(status, results.isEmpty())
}
