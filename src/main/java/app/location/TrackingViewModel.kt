package app.location

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ahead.AheadFinder
import app.network.NetworkStateMonitor
import app.map2.ServiceType
import app.ride.GeoMath
import app.ride.RouteMatcher
import app.ride.TripStatus
import app.traffic.TrafficVerdict
import app.traffic.RoutingClient
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.PoiConfirmationRepository
import com.ixraren.app.data.PoiFlagRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model for location tracking, route traffic and searching ahead along the active ride.
 */
class TrackingViewModel(
    val session: NavigationSession,
    val locationSource: LocationSource,
    val offlineAhead: AheadFinder,
    val flags: PoiFlagRepository,
    val trust: PoiConfirmationRepository,
    val trips: TripRepository,
    val completedRides: CompletedRideRepository,
    val traffic: RoutingClient,
    val connectivity: NetworkStateMonitor,
) : ViewModel() {

    /** Whether the fine location permission was held at the last permission result. */
    val permissionGranted = MutableStateFlow(false)

    /** Whether the device's location setting was on when ConnectivityUpdater last read it. */
    val locationEnabled = MutableStateFlow(false)

    private var locationJob: Job? = null
    private var routeJob: Job? = null
    private var searchJob: Job? = null

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _routes = MutableStateFlow<List<RouteMatcher.Span>>(emptyList())
    val routes: StateFlow<List<RouteMatcher.Span>> = _routes

    init {
        viewModelScope.launch {
            // Each riding state refetches traffic, and collect handles states one at a time, so a
            // slow fetch delays handling of the states after it.
            session.navState.collect { state ->
                if (state is RidingState) loadRouteConditions(state)
            }
        }
        viewModelScope.launch {
            trips.isSyncing.collect { syncing ->
                _loading.value = syncing
            }
        }
        viewModelScope.launch {
            session.simulating.collect { enabled ->
                routeJob?.cancel()
                routeJob = if (enabled) viewModelScope.launch { simulateDrive() } else null
            }
        }
    }

    private val _uiState = MutableStateFlow(RideSettings(false, ServiceType.FUEL, false, emptyList()))
    val uiState: StateFlow<RideSettings> = _uiState

    private val _selectedRoute = MutableStateFlow<TrafficVerdict?>(null)
    val selectedRoute: StateFlow<TrafficVerdict?> = _selectedRoute

    private var poiFlags: Map<String, Int> = emptyMap()
    private var poiConfirmations: Map<String, Int> = emptyMap()

    init {
        viewModelScope.launch {
            flags.flagCounts.collect { poiFlags = it }
        }
        viewModelScope.launch {
            trust.confirmationCounts.collect { poiConfirmations = it }
        }
        viewModelScope.launch {
            // A ride that finishes near its destination is recorded and its planned trip is marked
            // done. The session replays its last finish to each collector: RideScreen keeps one
            // TrackingViewModel for the activity, so each finish is recorded once.
            session.eventsView.collect { ride ->
                completedRides.insertRideIfNew(ride)
                ride.tripId?.let { trips.updateTripState(it, TripStatus.DONE) }
            }
        }
    }

    /** Colors the remaining route with traffic conditions up to its last point. */
    suspend fun loadRouteConditions(state: RidingState) {
        val points = state.points
        // Fewer than two points gives no segment to color, and the previous coloring stays.
        if (points.size < 2) return
        val (destinationLat, destinationLng) = points.last()
        val conditions = traffic.findDeparture(destinationLat, destinationLng, state.posLat, state.posLon, null)
        // A null response also keeps the previous coloring.
        if (conditions != null) {
            _selectedRoute.value = conditions
            _routes.value = RouteMatcher.buildSpans(
                points,
                conditions.jams.map {
                    RouteMatcher.Jam(it.startLat, it.startLon, it.endLat, it.endLon, it.heavy)
                },
            )
        }
    }

    /**
     * Replays the active route as location updates, advancing about 1.2 distance units
     * every 700 ms, and ends on the route's last point.
     */
    suspend fun simulateDrive() {
        var points = currentPoints() ?: return
        var index = 0
        var nudged = false
        // The replay also stops as soon as the session leaves the riding state.
        while (index < points.size && session.navState.value is RidingState) {
            val latest = currentPoints()
            // Reference comparison: any new points list restarts the replay from its first point.
            if (latest != null && latest !== points) {
                index = 0
                points = latest
            }
            val (lat, lng) = points[index]
            // This happens once per replay, even after a new route, on the first step past a
            // quarter of the route (with 100 points, index 26 or later).
            if (!nudged && index > points.size / 4) {
                nudged = true
                sendLocationBurst(lat, lng)
            }
            session.onLocationUpdate(lat, lng)
            var travelled = 0.0
            // This walks segments until at least 1.2 units are covered, so segments of 0.5 take
            // three steps (1.5 units), and it stops at the last point.
            while (index < points.size - 1 && travelled < 1.2) {
                val (fromLat, fromLng) = points[index]
                index++
                val (toLat, toLng) = points[index]
                travelled += GeoMath.distanceKm(fromLat, fromLng, toLat, toLng)
            }
            // Reaching the last point ends the loop without sending it; the send after the loop
            // covers it.
            if (index >= points.size - 1) {
                index = points.size
            }
            delay(700L)
        }
        // This reads the latest route rather than the replayed list, and sends nothing once riding
        // has ended.
        currentPoints()?.lastOrNull()?.let { (lat, lng) ->
            session.onLocationUpdate(lat, lng)
        }
    }

    override fun onCleared() {
        locationJob?.cancel()
        routeJob?.cancel()
    }

    /** Searches the part of the route ahead of the nearest route point for the given category. */
    fun searchAhead(category: ServiceType) {
        val riding = session.navState.value as? RidingState
        val ahead: List<Pair<Double, Double>> = if (riding == null) {
            emptyList()
        } else {
            val points = riding.points
            if (points.size >= 2) {
                // Strict less-than keeps the first point on ties. The slice ahead starts at and
                // includes the nearest point.
                var nearestIndex = 0
                var nearestDistance = Double.MAX_VALUE
                points.forEachIndexed { index, (lat, lng) ->
                    val distance = GeoMath.distanceKm(riding.posLat, riding.posLon, lat, lng)
                    if (distance < nearestDistance) {
                        nearestDistance = distance
                        nearestIndex = index
                    }
                }
                points.subList(nearestIndex, points.size)
            } else {
                // Routes shorter than two points pass through unchanged and are rejected just
                // below.
                points
            }
        }
        if (ahead.size < 2) {
            _uiState.value = _uiState.value.copy(loading = false, results = emptyList())
            return
        }
        _uiState.value = _uiState.value.copy(category = category, loading = true, results = emptyList())
        // Each new search cancels the earlier one, so only the latest search sets the results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val results = offlineAhead.findAhead(ahead, category, 6)
            _uiState.value = _uiState.value.copy(loading = false, results = results)
        }
    }

    /** Sends four fixes with slightly increasing longitude, 700 ms apart. */
    suspend fun sendLocationBurst(lat: Double, lng: Double) {
        for (index in 0 until 4) {
            // Offsets are +0.001 to +0.004, and the burst takes 2.8 s before the replay goes on.
            session.onLocationUpdate(lat, (index + 1) * 0.001 + lng)
            delay(700L)
        }
    }

    private fun currentPoints(): List<Pair<Double, Double>>? = (session.navState.value as? RidingState)?.points

    fun startLocationTracking(context: Context) {
        // A running job makes this a no-op. Without permission no job is stored, so a later call
        // can try again.
        if (locationJob != null) return
        if (locationSource.hasFineLocationPermission(context)) {
            locationJob = viewModelScope.launch {
                locationSource.locationUpdates(context).collect { fix ->
                    session.onLocationUpdate(fix.lat, fix.lon)
                }
            }
        }
    }
}
