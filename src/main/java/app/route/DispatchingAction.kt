/*
 * Packs many small UI actions into one callable: kind picks a branch, and target and argument are
 * cast to the types that branch needs, so a mismatched pair throws ClassCastException when
 * invoked. Some branches only call a callback or flip a state flag; others guard on missing data
 * and launch a coroutine on the view model's scope. The last branch, taken by any kind not matched
 * by 0 to 16, loads the offline routing graph synchronously and reports the outcome through the
 * loader's loadState.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import sos.SosViewModel
import app.map2.PlacesViewModel
import com.graphhopper.config.CHProfile
import com.graphhopper.config.Profile
import com.graphhopper.reader.osm.GraphHopperOSM
import com.graphhopper.routing.util.EncodingManager
import java.io.File
import kotlinx.coroutines.launch

class DispatchingAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as SosViewModel
                // The launched coroutine receives the application context, not the context passed
                // in.
                val applicationContext = (argument as Context).applicationContext
                viewModel.viewModelScope.launch(
                    block = SosTriggerCoroutine(viewModel, applicationContext, null),
                )
            }

            1 -> {
                val callback = target as (AheadItem) -> Unit
                val item = argument as AheadItem
                callback.invoke(item)
            }

            2 -> {
                val viewModel = target as SosViewModel
                val onDone = argument as () -> Unit
                // The sending flag is cleared before onDone runs, so the callback sees the reset
                // state.
                viewModel.mutableSending.value = false
                onDone.invoke()
            }

            3 -> {
                val callback = target as (RideSettings) -> Unit
                val settings = argument as RideSettings
                callback.invoke(settings)
            }

            4 -> {
                val viewModel = target as PlacesViewModel
                val onSaved = argument as () -> Unit
                val value = viewModel.state.value
                // Without both coordinates nothing is saved and onSaved is never called.
                val latitude = value.latitude() ?: return
                val longitude = value.longitude() ?: return
                viewModel.viewModelScope.launch(
                    block = SaveBikeContinuation(viewModel, value, latitude, longitude, onSaved, null),
                )
            }

            5 -> (target as RideSettingsHolder).load(argument as Context)
            6 -> {
                val serviceType = (argument as ServiceTypeHolder).serviceType
                val callback = target as (ServiceType) -> Unit
                callback.invoke(serviceType)
            }

            7 -> {
                val viewModel = target as RidesViewModel
                val context = argument as Context
                viewModel.locationUpdates.start(context)
            }

            8 -> {
                val viewModel = target as RidesViewModel
                val onRemoved = argument as () -> Unit
                // With no current ride id the removal is skipped.
                val rideId = viewModel.rideId ?: return
                viewModel.viewModelScope.launch(
                    block = DelayedAction(viewModel, rideId, onRemoved, null),
                )
            }

            9 -> {
                val viewModel = target as RidesViewModel
                val item = argument as AheadItem
                val points = viewModel.points
                points.add(Pair(item.latitude, item.longitude))
                val stops = viewModel.stops
                // The new stop's order index is the list size before adding, so with two stops
                // already present it gets 2; its id is 0L.
                stops.add(
                    TripStop(0L, stops.size, item.title, item.latitude, item.longitude, item.category.name),
                )
                val state = viewModel.uiState
                // Adding a stop drops any chosen service type and computed routes, and pointCount
                // follows the points list; the route is then recomputed with the current profile.
                state.value =
                    state.value.copy(
                        selectedServiceType = null,
                        routes = emptyList(),
                        pointCount = points.size,
                        stops = stops.toList(),
                    )
                viewModel.updateRoute(state.value.routeProfile)
            }

            10 -> {
                val viewModel = target as RidesViewModel
                val state = viewModel.uiState
                val serviceType = argument as ServiceType?
                if (serviceType != null && serviceType !== state.value.selectedServiceType) {
                    val waypoints = state.value.waypoints
                    // With fewer than two waypoints a new type leaves the state unchanged.
                    if (waypoints.size >= 2) {
                        state.value =
                            state.value.copy(
                                selectedServiceType = serviceType,
                                isRouteLoading = true,
                                routes = emptyList(),
                            )
                        viewModel.viewModelScope.launch(
                            block = SelectRouteCoroutine(null, waypoints, serviceType, viewModel),
                        )
                    }
                } else {
                    state.value =
                        state.value.copy(
                            selectedServiceType = null,
                            routes = emptyList(),
                        )
                }
            }

            11 -> {
                val viewModel = target as RidesViewModel
                // No route means no ride starts and the flag stays untouched.
                val route = viewModel.route ?: return
                val state = viewModel.uiState
                val request =
                    RideRequest(
                        route,
                        state.value.rideName,
                        viewModel.latitude,
                        viewModel.longitude,
                        state.value.routeProfile,
                        state.value.selectedRouteIndex,
                        viewModel.rideId,
                    )
                viewModel.rideController.start(request)
                // The ride status is only updated for a ride that already has an id; the flag in
                // argument turns true only after the controller has started.
                val rideId = viewModel.rideId
                if (rideId != null) {
                    viewModel.viewModelScope.launch(
                        block = SetRidingStatus(viewModel, rideId, null),
                    )
                }
                (argument as MutableState<Boolean>).value = true
            }

            // Hides the dialog flag before running the confirm action.
            12 -> {
                (argument as MutableState<Boolean>).value = false
                (target as PrivacyActions).onConfirm.invoke()
            }

            // Stops the location updates delivered to the given listener adapter.
            13 ->
                (target as LocationManager).removeUpdates(
                    argument as FixListenerAdapter,
                )

            14 -> {
                // A null detail or a missing share link makes this a no-op.
                val detail = target as RideDetail? ?: return
                val shareLink = detail.shareLink ?: return
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                // The shared text is the title, a newline, then the link.
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    detail.title + "\n" + shareLink,
                )
                val shareIntent = Intent.createChooser(intent, null)
                (argument as Context).startActivity(shareIntent)
            }

            15 -> (target as (RideListItem) -> Unit).invoke(argument as RideListItem)
            16 -> (target as ClearCacheHolder).onResult(argument as ResultHolder)
            else -> {
                // LOADING is published before work starts; the outcome is READY, MISSING_GRAPH, or
                // ERROR for any exception, including a null context hitting the !! below.
                val loader = target as RouteGraphLoader
                val context = argument as Context?
                loader.loadState.value = LoadState.LOADING
                val outerState = loader.loadState
                val graphLoadState =
                    runCatching {
                        val corridorDir = File(context!!.filesDir, "graph-corridor")
                        // listFiles returns null when the directory can't be read, and
                        // isNullOrEmpty treats that like an empty folder, giving MISSING_GRAPH.
                        if (corridorDir.isDirectory && !corridorDir.listFiles().isNullOrEmpty()) {
                            val initializedHopper =
                                GraphHopperOSM().forMobile().apply {
                                    setGraphHopperLocation(File(context.filesDir, "graph-corridor").absolutePath)
                                    setEncodingManager(EncodingManager.create("motorcycle"))
                                    // Both profiles use the motorcycle vehicle; FASTEST weighs by
                                    // speed and SCENIC by curvature.
                                    setProfiles(
                                        Profile(ModelPolicy.FASTEST.profileName()).setVehicle("motorcycle")
                                            .setWeighting("fastest"),
                                        Profile(ModelPolicy.SCENIC.profileName()).setVehicle("motorcycle")
                                            .setWeighting("curvature"),
                                    )
                                    // Contraction hierarchies are prepared only for FASTEST;
                                    // allowing CH to be disabled lets SCENIC requests be routed
                                    // without them.
                                    chPreparationHandler
                                        .setCHProfiles(CHProfile(ModelPolicy.FASTEST.profileName()))
                                    chPreparationHandler.setDisablingAllowed(true)
                                    load(File(context.filesDir, "graph-corridor").absolutePath)
                                }
                            // The hopper is assigned only after load returns, so a failed load
                            // leaves the previous value in place.
                            loader.hopper = initializedHopper
                            // The corridor store and index read from the same directory, after the
                            // graph itself.
                            loader.corridorStore.load(File(context.filesDir, "graph-corridor"))
                            loader.corridorIndex.load(File(context.filesDir, "graph-corridor"))
                            LoadState.READY
                        } else {
                            LoadState.MISSING_GRAPH
                        }
                    }
                outerState.value = graphLoadState.getOrDefault(LoadState.ERROR)
                // isLoading is cleared on every outcome because runCatching has already absorbed
                // failures.
                loader.isLoading = false
            }
        }
    }
}
