package app.ride2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ui.buildStopsSummary
import app.geo.PlaceResolver
import app.location.FixAvailability
import app.location.LocationUtilsKt
import app.model.RouteEngine
import app.ride.RideVisibility
import app.schedule.RideScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavigationViewModel(
    private val savedState: SavedStateHandle,
    private val routing: RouteEngine,
    val publisher: RideShareService,
    private val locationSource: LocationUtilsKt,
    private val places: PlaceResolver,
    private val context: Context
) : ViewModel() {

    /**
     * Missing or unparsable values fall back to an empty name and 0.0 coordinates.
     */
    private val initialName = savedState.get<String>("name") ?: ""
    private val initialLat = savedState.get<String>("lat")?.toDoubleOrNull() ?: 0.0
    private val initialLon = savedState.get<String>("lon")?.toDoubleOrNull() ?: 0.0

    val stepFlow = MutableStateFlow(CreateRideStep.Route)
    val stepFlowReadOnly = stepFlow

    val placeFlow = MutableStateFlow(
        CreateRideDraft(
            destinationName = initialName,
            destinationLat = initialLat,
            destinationLon = initialLon,
            stops = emptyList(),
            title = "",
            description = "",
            visibility = RideVisibility.getDefault(),
            routePoints = emptyList()
        )
    )
    val placeFlowReadOnly = placeFlow

    val routeFlow = MutableStateFlow<RouteState>(RouteState.Idle)
    val routeFlowReadOnly = routeFlow

    val errorFlow = MutableStateFlow<String?>(null)
    val errorFlowReadOnly = errorFlow

    /**
     * Starts true because init immediately begins resolving the origin.
     */
    val loadingFlow = MutableStateFlow<Boolean?>(true)
    val loadingFlowReadOnly = loadingFlow

    private val locationErrorFlow = MutableStateFlow<FixAvailability?>(null)
    val locationErrorFlowReadOnly = locationErrorFlow

    private var initialized = false

    /**
     * Returns false on the first step and leaves the step unchanged.
     */
    fun previousStep(): Boolean {
        val current = stepFlow.value
        val previous = CreateRideStep.entries.getOrNull(current.ordinal - 1)
        return if (previous != null) {
            stepFlow.value = previous
            true
        } else false
    }

    fun calculateRoute() {
        // Cleared before launching so an earlier error doesn't linger during the new attempt.
        errorFlow.value = null
        loadingFlow.value = true

        viewModelScope.launch {
            val snapshot = placeFlow.value

            val lat = snapshot.originLat ?: run {
                errorFlow.value = context.getString(R.string.create_ride_location_missing)
                return@launch
            }

            val lon = snapshot.originLon ?: run {
                errorFlow.value = context.getString(R.string.create_ride_location_missing)
                return@launch
            }

            if (!routing.ensureLoaded(context)) {
                errorFlow.value = context.getString(R.string.create_ride_routing_unavailable)
                return@launch
            }

            val defaultOrigin = context.getString(R.string.create_ride_default_origin)

            // Waypoints run origin, then stops in list order, then destination, so there are
            // always at least two.
            val currentWaypoints = buildList {
                add(Waypoint(snapshot.originName ?: defaultOrigin, lat, lon))
                snapshot.stops.forEach { add(Waypoint(it.name, it.lat, it.lon)) }
                add(Waypoint(snapshot.destinationName, snapshot.destinationLat, snapshot.destinationLon))
            }

            // Routing runs on the Default dispatcher, off the caller's thread.
            val routeData = withContext(Dispatchers.Default) {
                routing.route(currentWaypoints)
            }

            if (routeData != null) {
                // Re-read after routing so fields edited meanwhile survive; only the three route
                // fields are replaced.
                val currentPlace = placeFlow.value
                placeFlow.value = currentPlace.copy(
                    distanceKm = routeData.distanceKm.toInt(),
                    ridingMinutes = routeData.ridingMinutes.toInt(),
                    routePoints = routeData.coordinates
                )
            } else {
                val failure = currentWaypoints.buildStopsSummary(routing, context)
                errorFlow.value = failure.message
                // The failure's retryable flag is what lands in loadingFlow.
                loadingFlow.value = failure.retryable
            }
        }
    }

    private fun checkLocation() {
        viewModelScope.launch {
            // An origin passed in through the saved state takes precedence over the device location.
            val dLat = savedState.get<String>("olat")?.toDoubleOrNull()
            val dLon = savedState.get<String>("olon")?.toDoubleOrNull()

            // Both coordinates are required; a lone olat or olon falls through to the device
            // location.
            if (dLat != null && dLon != null) {
                locationErrorFlow.value = null

                // A missing or blank oname uses the default origin label.
                val name = savedState.get<String>("oname").orEmpty().ifBlank {
                    context.getString(R.string.create_ride_default_origin)
                }

                setPlace(name, dLat, dLon)
                return@launch
            }

            val lastKnown = withContext(Dispatchers.IO) {
                locationSource.getSnapshot()
            }

            val hasPermission = locationSource.hasFineLocationPermission(context)

            val status = RideScreens.locationStatus(
                hasPermission,
                initialized,
                locationSource.isLocationEnabled(context),
                lastKnown != null
            )

            // Any status other than Available stops here, and locationErrorFlow keeps the reason.
            if (status != FixAvailability.Available || lastKnown == null) {
                locationErrorFlow.value = status
                errorFlow.value = context.getString(R.string.create_ride_location_missing)
                return@launch
            }

            locationErrorFlow.value = null
            val fallback = context.getString(R.string.create_ride_default_origin)

            // The route starts from the placeholder name right away instead of waiting for reverse
            // geocoding.
            setPlace(
                fallback,
                lastKnown.latitude,
                lastKnown.longitude
            )

            val resolved = places.resolveAt(lastKnown.latitude, lastKnown.longitude)
            if (resolved != null) {
                val snapshot = placeFlow.value

                // The resolved name is skipped if the origin changed while resolving, for example
                // through setPlace; exact equality works because the same doubles were stored.
                val stillSamePoint =
                    snapshot.originLat == lastKnown.latitude && snapshot.originLon == lastKnown.longitude

                if (stillSamePoint) {
                    placeFlow.value = snapshot.copy(
                        originName = resolved.display,
                        originCoarseName = resolved.coarse
                    )
                }
            }
        }
    }

    fun setPlace(name: String, lat: Double, lon: Double) {
        val current = placeFlow.value

        placeFlow.value = current.copy(originName = name, originLat = lat, originLon = lon)
        calculateRoute()
    }

    init {
        // checkLocation is launched before initialized becomes true.
        checkLocation()
        initialized = true
    }
}
