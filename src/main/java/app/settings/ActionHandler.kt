/*
 * Routes many unrelated callbacks through one function object: the constructor's tag picks a
 * branch of invoke, and owner and target hold whatever that branch casts them to. Each branch also
 * casts the incoming value to the type its caller supplies, so the tag, the two captured objects
 * and the call site must agree, or a ClassCastException is thrown. Branches cover saving a
 * preference, registering navigation routes, measuring layout, ride actions, sharing links, map
 * lifecycle and camera, list items, date input and scan results. Every branch except tag 5 returns
 * Unit.
 */
package app.settings

import app.ride.RideAction
import app.home.HomeViewModel
import app.home.Planned
import app.map.MapUtils
import app.map2.PoiMapViewModel
import app.map2.Poi
import app.map2.PoiMapState as UiState
import app.map2.PlaceItemContent
import app.ride3.RideViewModel
import app.profile.filterDateInput
import app.profile.formatDateOfBirth
import app.profile.isValidDateOfBirth
import app.location.TrackingViewModel
import app.ride5.RideListItem
import app.ride5.RidesViewModel
import app.ride5.scannerSize as ScannerSize
import app.overlay.RouteOverlayState
import app.geo.NavBuilderAction
import app.geo.ListItemAccessor
import app.navigation.NavGraphBuilderLambda
import app.navigation.RouteBuilderLambda
import app.navigation.RouteLambda
import app.navigation.ComposableRoutes
import app.navigation.navArgument
import com.journeyapps.barcodescanner.ScanIntentResult as ScanResult

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navigation
import androidx.navigation.navArgument
import kotlinx.coroutines.launch
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/**
 * The tag is fixed at construction, and any tag outside 0 to 14 reaches the scan-result branch
 * instead of failing.
 */
class ActionHandler(
    private val tag: Int,
    private val owner: Any?,
    private val target: Any?,
) : (Any?) -> Any? {

    /**
     * Takes its arguments in a different order: receiver becomes owner and element becomes target,
     * and flag is not read.
     */
    constructor(value: Int, element: Any?, receiver: Any?, flag: Boolean) : this(value, receiver, element)

    /**
     * Casts to generic types such as MutableState<Boolean> or function types check only the raw
     * type at runtime, so a wrong type argument fails later, where the value is used.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (tag) {
        // The visible state is updated first, and apply() then persists the value asynchronously,
        // so the toggle shows the change before the write reaches disk.
        0 -> {
            val wifiOnly = value as Boolean
            (target as MutableState<Boolean>).value = wifiOnly
            (owner as Context).getSharedPreferences("map_download_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("wifi_only", wifiOnly).apply()
            Unit
        }
        1 -> {
            // Registers every top-level route on the supplied builder; only the onboarding graph
            // takes its start route from the caller, while home, rides and profile use fixed start
            // routes.
            val graph = value as NavGraphBuilder
            val navController = owner as NavHostController
            val startDestination = target as String

            graph.navigation(startDestination, "graph_onboarding", builder = NavGraphBuilderLambda(navController, 1))
            graph.navigation("home", "graph_home", builder = NavGraphBuilderLambda(navController, 3))
            graph.navigation("rides", "graph_rides", builder = NavGraphBuilderLambda(navController, 4))
            graph.navigation("profile", "graph_profile", builder = NavGraphBuilderLambda(navController, 2))
            graph.composable(
                "search?purpose={purpose}",
                arguments = listOf(navArgument("purpose", NavBuilderAction(7))),
                content = RouteLambda(navController, 13),
            )
            graph.composable(
                "pick_on_map?purpose={purpose}",
                arguments = listOf(navArgument("purpose", NavBuilderAction(7))),
                content = RouteLambda(navController, 14),
            )
            // Placeholders in the path are required, those after '?' are query arguments, and
            // every name in the pattern has a matching navArgument entry.
            graph.composable(
                "route_preview/{name}/{lat}/{lon}?oname={oname}&olat={olat}&olon={olon}&day={day}&trip={trip}",
                arguments = listOf(
                    navArgument("name", NavBuilderAction(27)),
                    navArgument("lat", RouteBuilderLambda(0)),
                    navArgument("lon", RouteBuilderLambda(1)),
                    navArgument("oname", RouteBuilderLambda(2)),
                    navArgument("olat", RouteBuilderLambda(3)),
                    navArgument("olon", RouteBuilderLambda(4)),
                    navArgument("day", RouteBuilderLambda(5)),
                    navArgument("trip", RouteBuilderLambda(6)),
                ),
                content = RouteLambda(navController, 15),
            )
            graph.composable(
                "create_ride/{name}/{lat}/{lon}?oname={oname}&olat={olat}&olon={olon}",
                arguments = listOf(
                    navArgument("name", NavBuilderAction(15)),
                    navArgument("lat", NavBuilderAction(16)),
                    navArgument("lon", NavBuilderAction(17)),
                    navArgument("oname", NavBuilderAction(18)),
                    navArgument("olat", NavBuilderAction(19)),
                    navArgument("olon", NavBuilderAction(20)),
                ),
                content = RouteLambda(navController, 3),
            )
            graph.composable(
                "ride_detail/{kind}/{rideId}",
                arguments = listOf(navArgument("kind", NavBuilderAction(21)), navArgument("rideId", NavBuilderAction(22))),
                content = RouteLambda(navController, 25),
            )
            graph.composable(
                "account/{mode}",
                arguments = listOf(navArgument("mode", NavBuilderAction(23))),
                content = RouteLambda(navController, 2),
            )
            graph.composable(
                "riding_profile?onboarding={onboarding}",
                arguments = listOf(navArgument("onboarding", NavBuilderAction(12))),
                content = RouteLambda(navController, 28),
            )
            graph.composable(
                "readiness/{rideId}",
                arguments = listOf(navArgument("rideId", NavBuilderAction(13))),
                content = RouteLambda(navController, 29),
            )
            // These three routes take their content from ComposableRoutes instead of RouteLambda;
            // join still declares its rideId argument.
            graph.composable("navigation", content = ComposableRoutes(navController, 0).content)
            graph.composable("sign_in", content = ComposableRoutes(navController, 1).content)
            graph.composable(
                "join/{rideId}",
                arguments = listOf(navArgument("rideId", NavBuilderAction(14))),
                content = ComposableRoutes(navController, 2).content,
            )
            Unit
        }
        2 -> {
            val coordinates = value as LayoutCoordinates
            // When no callback is given nothing is reported; target's Density is needed because
            // LayoutCoordinates sizes are in pixels, e.g. 300 px at density 2.0 gives 150.dp.
            val onHeightMeasured = owner as ((Dp) -> Unit)?
            // Reports the measured height converted to dp.
            if (onHeightMeasured != null) {
                onHeightMeasured(with(target as Density) { coordinates.size.height.toDp() })
            }
            Unit
        }
        3 -> {
            // Only LeaveRide calls leaveRide, and every other action deletes the ride. Both paths
            // read the ids before launching and run on viewModelScope, so the work is cancelled
            // when the view model is cleared.
            val action = value as RideAction
            val viewModel = owner as HomeViewModel
            val trip = (target as Planned).trip
            if (action == RideAction.LeaveRide) {
                val tripId = trip.id
                val rideId = trip.sharedRideId
                viewModel.viewModelScope.launch { viewModel.runGuarded { viewModel.leaveRide(tripId, rideId) } }
            } else {
                val tripId = trip.id
                val rideId = trip.sharedRideId
                viewModel.viewModelScope.launch { viewModel.runGuarded { viewModel.deleteRide(tripId, rideId) } }
            }
            Unit
        }
        4 -> {
            // Builds a plain-text share intent carrying the ride link and opens it through a
            // chooser with no title; owner must be a Context that can start activities.
            val rideId = value as String
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, (target as HomeViewModel).actions.buildRideLink(rideId))
            }
            (owner as Context).startActivity(Intent.createChooser(intent, null))
            Unit
        }
        5 -> {
            // Returns the DisposableEffectResult from onDispose, as a DisposableEffect body needs.
            // A newly added observer is brought up to the owner's current state, so an already
            // resumed owner also delivers ON_START and ON_RESUME to the map view at once.
            val scope = value as DisposableEffectScope
            val mapView = target as MapView
            val lifecycleOwner = owner as LifecycleOwner
            // Forwards the host lifecycle to the map view while the effect is active.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> mapView.onStart()
                    Lifecycle.Event.ON_RESUME -> mapView.onResume()
                    Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                    Lifecycle.Event.ON_STOP -> mapView.onStop()
                    Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        6 -> {
            // The permission flag is re-read from the location source rather than taken from the
            // callback, while tracking starts only when the callback reported a grant.
            val granted = value as Boolean
            val viewModel = target as TrackingViewModel
            val context = owner as Context
            viewModel.permissionGranted.value = viewModel.locationSource.hasFineLocationPermission(context)
            if (granted) {
                viewModel.startLocationTracking(context)
            }
            Unit
        }
        7 -> {
            val poi = value as Poi
            // The camera move is skipped while the map is still null, but the view model's
            // selection is updated either way.
            val map = (target as MutableState<MapLibreMap?>).value
            map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(poi.lat, poi.lon)))
            (owner as PoiMapViewModel).selectPoi(poi)
            Unit
        }
        8 -> {
            val scope = value as LazyListScope
            val listItems = (owner as UiState).listItems
            // Adds one lazy item per list entry with no key, so items are identified by position;
            // the third argument is the content type, and target is passed on as each item's click
            // callback.
            scope.items(listItems.size, null, ListItemAccessor(listItems, 5)) { PlaceItemContent(listItems, target as (app.map2.PlaceListItem) -> Unit).invoke(this, it) }
            Unit
        }
        9 -> {
            val label = value as String
            val rideVm = owner as RideViewModel
            val onSaved = target as () -> Unit
            val tripDate = rideVm.plannedDay
            // Saving needs both a planned day and a route distance; if either is null the label is
            // dropped and nothing is launched. uiState is read before launching, so the record
            // uses the state at the time of the call.
            if (tripDate != null) {
                val uiState = rideVm.uiState.value
                val distanceKm = uiState.routeKm
                if (distanceKm != null) {
                    rideVm.viewModelScope.launch {
                        app.ride3.SaveRideRecord(rideVm, uiState, tripDate, label, distanceKm, onSaved)()
                    }
                }
            }
            Unit
        }
        10 -> {
            val vm = target as RideViewModel
            val ctx = owner as Context
            // ResultApplier is launched only while hasOrigin is false, so an origin that is
            // already set is left as it is.
            if (!vm.hasOrigin) vm.viewModelScope.launch { app.ride3.ResultApplier(vm, ctx)() }
            Unit
        }
        11 -> {
            val filtered = filterDateInput(value as String)
            (target as MutableState<String>).value = filtered

            // The error flag is set only when exactly eight characters remain after filtering and
            // the formatted date fails validation, so e.g. seven characters always clear the
            // error.
            val isError = filtered.length == 8 && !isValidDateOfBirth(formatDateOfBirth(filtered))
            (owner as MutableState<Boolean>).value = isError
            Unit
        }
        12 -> {
            val map = value as MapLibreMap
            // The route in target is drawn only while the overlay is visible; when it is hidden
            // nothing is drawn here.
            if ((owner as RouteOverlayState).visible) MapUtils.drawRoute(map, target as List<Pair<Double, Double>>, true, 0)
            Unit
        }
        13 -> {
            val row = value as RideListItem
            // A trip id wins: the ride-id callback runs only when tripId is null, and a row with
            // neither id does nothing.
            row.tripId?.let { (owner as (Long) -> Unit).invoke(it) }
                ?: row.rideId?.let { (target as (String) -> Unit).invoke(it) }
            Unit
        }
        14 -> {
            // Same share flow as tag 4, but the link is built by RidesViewModel.
            val rideId = value as String
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, (target as RidesViewModel).actions.buildRideLink(rideId))
            }
            (owner as Context).startActivity(Intent.createChooser(intent, null))
            Unit
        }
        else -> {
            // Null contents end the call with nothing invoked, not even the fallback; text that is
            // blank after trimming goes to the fallback.
            val rawValue = (value as ScanResult).contents
            if (rawValue != null) {
                val text = rawValue.trim()
                val code = text.takeIf { it.isNotEmpty() }?.let { clean ->
                    val marker = "share.example/r/"
                    val cut = clean.indexOf(marker)
                    // For text containing the marker followed by abc-1/?x=2#y, the code is abc-1:
                    // everything after the marker, cut at '?' and '#', with slashes trimmed. This
                    // path has no length check; only a bare code must have a length in
                    // ScannerSize.
                    val extracted = if (cut >= 0) clean.substring(cut + marker.length).substringBefore('?').substringBefore('#').trim('/')
                    // A bare code is only accepted when its length is in range and it holds only
                    // letters, digits, '-' and '_'.
                    else clean.takeIf { it.length in ScannerSize && it.all { c -> c.isLetterOrDigit() || c == '-' || c == '_' } }
                    // Both paths must yield a non-empty code made only of letters, digits, '-' and
                    // '_'. For example, "share.example/r/" gives an empty code, which goes
                    // to the fallback.
                    extracted?.takeIf { code -> code.isNotEmpty() && code.all { it.isLetterOrDigit() || it == '-' || it == '_' } }
                }
                // A recognized code goes to the join callback, anything else to the fallback.
                if (code != null) (owner as (String) -> Unit).invoke(code) else (target as () -> Unit).invoke()
            }
            Unit
        }
    }
}
