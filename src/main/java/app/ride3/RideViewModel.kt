package app.ride3

import app.model.FixModel
import app.model.LoadState
import app.model.ModelPolicy
import app.model.RouteEngine
import app.ride.RheoRide
import app.ride.RideTimeSlots
import app.ride.SharedRideDraft
import app.ride.TripStop
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.PoiConfirmationRepository
import com.ixraren.app.data.PoiFlagRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import app.location.LocationLookupSource
import app.location.NavigationSession
import app.geo.PhotonApi
import app.traffic.RoutingClient
import ahead.AheadFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

class RideViewModel(
    savedState: SavedStateHandle,
    internal val routing: RouteEngine,
    private val bikeRepository: BikeProfileRepository,
    private val rideSession: NavigationSession,
    private val offlineAhead: AheadFinder,
    private val flags: PoiFlagRepository,
    private val trust: PoiConfirmationRepository,
    internal val locationSource: LocationLookupSource,
    private val trips: TripRepository,
    private val identityRepository: RiderIdentityRepository,
    private val rideShare: ShareRepository,
    private val geocoding: PhotonApi,
    private val traffic: RoutingClient
) : ViewModel() {
    var modeRoutes: Map<ModelPolicy, RheoRide> = emptyMap()
    var modeFlags: Map<ModelPolicy, Any> = emptyMap()

    /**
     * A missing or non-numeric "lat" or "lon" becomes 0.0.
     */
    val destLat: Double = savedState.get<String>("lat")?.toDoubleOrNull() ?: 0.0
    val destLon: Double = savedState.get<String>("lon")?.toDoubleOrNull() ?: 0.0
    private val destName: String = savedState.get<String>("name") ?: ""

    // origin overrides — null lat means use GPS
    private val originLatOverride: Double? = savedState.get<String>("olat")?.toDoubleOrNull()
    private val originLonOverride: Double? = savedState.get<String>("olon")?.toDoubleOrNull()
    /**
     * Both override coordinates must parse. A lone "olat" or "olon" is ignored.
     */
    val hasOrigin: Boolean = originLatOverride != null && originLonOverride != null
    /**
     * Kept only for an overridden origin and when not blank. Otherwise resolveOriginName looks the
     * name up.
     */
    val originName: String? = savedState.get<String>("oname")?.takeIf { it.isNotBlank() && hasOrigin }

    // day context — non-null when planning a ride for a chosen day
    val plannedDay: LocalDate? = savedState.get<String>("day")?.toLongOrNull()?.let { LocalDate.ofEpochDay(it) }

    // trip context — non-null means running/previewing a scheduled trip
    val tripId: Long? = savedState.get<String>("trip")?.toLongOrNull()

    var routeFix: FixModel? = null
    var selectedRide: RheoRide? = null
    var shareId: String? = null
    var currentLocationLabel: String = ""
    var isSharing: Boolean = false

    /**
     * These are the fallback coordinates when no override is given. RideRefreshJob replaces them
     * with the device fix when one is found.
     */
    var originLat: Double = originLatOverride ?: 28.6139; internal set
    var originLon: Double = originLonOverride ?: 77.2090; internal set

    /**
     * Filled together with identity in loadTripStops, in the same order and size. This list feeds
     * routing, and identity feeds the UI and the share draft.
     */
    val stops = ArrayList<Pair<Double, Double>>()

    val identity = ArrayList<TripStop>()

    private val _uiState = MutableStateFlow(
        RoutePreviewUiState(
            destName = destName,
            status = LoadState.NOT_LOADED,
            activeTravelMode = ModelPolicy.FASTEST
        )
    )
    val uiState: MutableStateFlow<RoutePreviewUiState> = _uiState

    private fun buildRouteRequest(originName: String): SharedRideDraft? {
        val current: RoutePreviewUiState = uiState.value
        // Null until a route has loaded, so no draft exists before then.
        val minutes: Int = current.durationMinutes ?: return null
        val origin: SharedRideDraft.Waypoint = SharedRideDraft.Waypoint(name = originName, lat = originLat, lon = originLon)
        val destination: SharedRideDraft.Waypoint = SharedRideDraft.Waypoint(name = current.destName, lat = destLat, lon = destLon)
        val day: Long? = plannedDay?.toEpochDay()
        return SharedRideDraft(
            title = current.destName,
            origin = origin,
            destination = destination,
            selectedDayEpoch = day,
            durationMinutes = minutes,
            distanceMeters = (current.distanceMeters ?: 0L).toInt(),
            routeStops = identity.map { it ->
                    SharedRideDraft.Waypoint(
                        name = it.placeName,
                        lat = it.latitude,
                        lon = it.longitude,
                        pillPoiCategory = it.pillPoiCategory
                    ) }
        )
    }

    private suspend fun loadTimeSlots(routeMinutes: Int) {
        val tz: ZoneId = ZoneId.systemDefault()

        // The planned day is used only if it is after today. Today or an earlier day falls back to
        // the rest of today's times.
        val slots = plannedDay?.takeIf { it.isAfter(LocalDate.now()) }?.let { RideTimeSlots.plannedDayTimes(it, tz) }
            ?: RideTimeSlots.todayRemainingTimes(OffsetDateTime.now(tz))

        val departures = traffic.departuresFor(slots, originLat, originLon, destLat, destLon)

        val bestDep = departures.firstOrNull()
        // The saving is routeMinutes minus the first departure's minutes. For example, 40 and 32
        // give 8 minutes to weigh.
        val recommend: Boolean = bestDep != null &&
            RideTimeSlots.isWorthWaiting(routeMinutes, routeMinutes - bestDep.minutes)

        val currentState: RoutePreviewUiState = uiState.value

        // The !! is reached only when recommend is true, which needs bestDep to be non-null. The
        // hint is marked ready even with no recommendation.
        uiState.value = currentState.copy(
            departureTime = if (recommend) bestDep!!.at.toLocalTime() else null,
            departureMinutes = if (recommend) routeMinutes - bestDep!!.minutes else null,
            departureHintReady = true
        )
    }

    private suspend fun resolveOriginName(): String {
        // An explicit origin name skips the reverse-geocode call.
        originName?.let { return it }
        val name: String? = withContext(Dispatchers.IO) {
            geocoding.reverseGeocode(originLat, originLon)
        }
        // A null or blank result falls back to currentLocationLabel, which starts empty.
        return name?.takeIf { it.isNotBlank() } ?: currentLocationLabel
    }

    internal suspend fun loadTripStops() {
        val id: Long = tripId ?: return

        val list: List<TripStop> = trips.getStopsForTrip(id)

        // An empty trip keeps the stops already loaded.
        if (list.isEmpty()) return

        stops.clear()
        identity.clear()
        list.forEach {
            stops.add(it.latitude to it.longitude)
            identity.add(it)
        }

        val currentState: RoutePreviewUiState = uiState.value

        uiState.value = currentState.copy(stopCount = identity.size, routeStops = identity.toList())
    }

    fun startRouteSearch(travelMode: ModelPolicy) {
        val currentState: RoutePreviewUiState = uiState.value

        // The previous route's results and departure hint are cleared first, so none of them show
        // while the new search runs.
        uiState.value = currentState.copy(
            isLoading = true,
            activeRoute = null,
            error = null,
            routeName = null,
            departureTime = null,
            departureMinutes = null,
            departureHintReady = false,
            alternativeRoutes = emptyList(),
            isFromCache = false,
            cacheAgeMinutes = null,
            allFlags = emptyList()
        )

        // Earlier searches are not cancelled. Overlapping calls race, and the last to finish
        // writes the state.
        viewModelScope.launch {
            val ride: RheoRide? = routing.computeRide(originLat, originLon, destLat, destLon, travelMode, stops)
            selectedRide = ride
            val state: RoutePreviewUiState = uiState.value
            uiState.value = state.copy(
                isLoading = false,
                status = if (ride != null) LoadState.READY else LoadState.NOT_LOADED,
                durationMinutes = ride?.durationMinutes
            )
            if (ride != null) loadTimeSlots(ride.durationMinutes)
        }
    }

    fun setTravelMode(mode: ModelPolicy) {
        val currentState: RoutePreviewUiState = uiState.value

        // Repeating the current mode re-searches only while no duration is known, which allows a
        // retry after a failure.
        if (mode == currentState.activeTravelMode && currentState.durationMinutes != null) return

        uiState.value = uiState.value.copy(activeTravelMode = mode)

        startRouteSearch(mode)
    }

    fun selectRoute(ride: RheoRide?) {
        val currentState: RoutePreviewUiState = uiState.value

        // Selections are ignored until a route has loaded.
        if (currentState.durationMinutes == null) return

        uiState.value = uiState.value.copy(routeStopsLoading = true)

        viewModelScope.launch {
            selectedRide = ride
            uiState.value = uiState.value.copy(routeStopsLoading = false)
            // A null ride clears the selection but leaves the earlier departure hint in place.
            ride?.let { loadTimeSlots(it.durationMinutes) }
        }
    }
}
