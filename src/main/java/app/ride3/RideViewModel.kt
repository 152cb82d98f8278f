/*
 * Holds one ride preview: destination, optional origin override, planned day and trip id are
 * parsed from saved-state strings, and all screen state lives in a single MutableStateFlow that
 * every action replaces with a copy. Route searches, startup, saving, sharing and status changes
 * are handed to helper classes that receive this view model and work with its public fields such
 * as routeFix, selectedRide, shareId and the origin coordinates. The stops and identity lists are
 * kept parallel, coordinates in one and TripStop records in the other at the same indices.
 * onScreenShown runs the startup only once per instance.
 */
package app.ride3

import android.content.Context
import ahead.AheadItem
import app.map.MapSetupScheduler
import app.map2.ConfirmationStatus
import app.map2.PoiTrust
import app.map2.ServiceType
import app.model.FixModel
import app.model.LoadState
import app.model.ModelPolicy
import app.model.RouteEngine
import app.ride.BikeProfile
import app.ride.FuelRange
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
import app.location.LocationSource
import app.location.NavigationSession
import app.location.RideStart
import app.geo.PhotonApi
import app.traffic.RoutingClient
import ahead.AheadFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

class RideViewModel(
    savedState: SavedStateHandle,
    @JvmField internal val routing: RouteEngine,
    internal val bikeRepository: BikeProfileRepository,
    internal val rideSession: NavigationSession,
    @JvmField internal val offlineAhead: AheadFinder,
    internal val flags: PoiFlagRepository,
    internal val trust: PoiConfirmationRepository,
    internal val locationSource: LocationSource,
    internal val trips: TripRepository,
    internal val identityRepository: RiderIdentityRepository,
    internal val rideShare: ShareRepository,
    internal val geocoding: PhotonApi,
    internal val traffic: RoutingClient
) : ViewModel() {
    var modeRoutes: Map<ModelPolicy, FixModel> = emptyMap()
    var modeFlags: Map<ModelPolicy, Any> = emptyMap()

    /**
     * Navigation arguments arrive as strings; a missing or non-numeric value falls back to 0.0
     * here and for the longitude below.
     */
    @JvmField var destLat: Double = savedState.get<String>("lat")?.toDoubleOrNull() ?: 0.0
    @JvmField var destLon: Double = savedState.get<String>("lon")?.toDoubleOrNull() ?: 0.0
    /**
     * An absent name becomes an empty string, which is then shown and saved as the destination
     * name.
     */
    private val destName: String = savedState.get<String>("name") ?: ""

    // origin overrides — null lat means use GPS
    private val originLatOverride: Double? = savedState.get<String>("olat")?.toDoubleOrNull()
    /**
     * Both override coordinates must parse for the override to count; a single parsed value is
     * ignored.
     */
    private val originLonOverride: Double? = savedState.get<String>("olon")?.toDoubleOrNull()
    /**
     * False means the origin comes from the device location, looked up by the refresh job, or else
     * from the fixed fallback coordinates below.
     */
    val hasOrigin: Boolean = originLatOverride != null && originLonOverride != null
    /**
     * Kept only for an explicit origin with a non-blank name, so resolveOriginName never returns
     * it for a GPS origin.
     */
    val originName: String? = savedState.get<String>("oname")?.takeIf { it.isNotBlank() && hasOrigin }

    // day context — non-null when planning a ride for a chosen day
    val plannedDay: LocalDate? = savedState.get<String>("day")?.toLongOrNull()?.let { LocalDate.ofEpochDay(it) }

    // trip context — non-null means running/previewing a scheduled trip
    val tripId: Long? = savedState.get<String>("trip")?.toLongOrNull()

    /** The last computed route; null before one is found or after a failed search. */
    var routeFix: FixModel? = null
    /**
     * Set to routeFix after each search finishes and replaced by selectRoute.
     */
    var selectedRide: FixModel? = null
    /**
     * Null until a share link exists; onShare chooses between creating a link and syncing this one
     * by it.
     */
    var shareId: String? = null
    /**
     * Last-resort origin name in resolveOriginName; onShare fills it from its fallback argument
     * when blank.
     */
    var currentLocationLabel: String = ""
    var isSharing: Boolean = false

    /**
     * Fixed fallback coordinates used when there is no override and no device fix has been applied
     * yet.
     */
    @JvmField var originLat: Double = originLatOverride ?: 28.6139
    @JvmField var originLon: Double = originLonOverride ?: 77.2090

    /**
     * Stop coordinates, index-aligned with identity; every add, remove and reload changes both
     * lists together.
     */
    @JvmField val stops = ArrayList<Pair<Double, Double>>()

    /**
     * TripStop records for the stops, in route order; their order field is renumbered on removal.
     */
    val identity = ArrayList<TripStop>()

    /**
     * The preview starts with the routing graph not loaded and the FASTEST mode.
     */
    internal val _uiState = MutableStateFlow(
        RoutePreviewUiState(
            destinationName = destName,
            brain = LoadState.NOT_LOADED,
            mode = ModelPolicy.FASTEST,
            destLat = destLat,
            destLon = destLon,
        )
    )
    /**
     * The same flow object as _uiState, exposed with its mutable type.
     */
    val uiState: MutableStateFlow<RoutePreviewUiState> = _uiState

    /**
     * Returns null until a route time exists. Distance falls back to 0 without a route length, and
     * routePoints to an empty list without a computed route.
     */
    internal fun buildRouteRequest(originName: String): SharedRideDraft? {
        val current: RoutePreviewUiState = uiState.value
        val minutes: Int = current.timeMinutes?.toInt() ?: return null
        val origin: SharedRideDraft.Waypoint = SharedRideDraft.Waypoint(name = originName, lat = originLat, lon = originLon)
        val destination: SharedRideDraft.Waypoint = SharedRideDraft.Waypoint(name = current.destinationName, lat = destLat, lon = destLon)
        val day: Long? = plannedDay?.toEpochDay()
        return SharedRideDraft(
            title = current.destinationName,
            origin = origin,
            destination = destination,
            whenEpochDay = day,
            ridingMinutes = minutes,
            distanceKm = current.routeKm ?: 0,
            stops = identity.map { it ->
                    SharedRideDraft.Waypoint(
                        name = it.name,
                        lat = it.lat,
                        lon = it.lon,
                        category = it.category
                    ) },
            routePoints = routeFix?.polyline.orEmpty()
        )
    }

    /**
     * Departure slots come from the planned day only when it is strictly after today; no day,
     * today or a past day uses today's remaining times. The first returned departure is compared
     * with the route time: with a 50-minute route and a 38-minute departure, isWorthWaiting gets a
     * saving of 12. departuresChecked becomes true even when no departure is found.
     */
    internal suspend fun loadTimeSlots(routeMinutes: Int) {
        val tz: ZoneId = ZoneId.systemDefault()

        val slots = plannedDay?.takeIf { it.isAfter(LocalDate.now()) }?.let { RideTimeSlots.plannedDayTimes(it, tz) }
            ?: RideTimeSlots.todayRemainingTimes(OffsetDateTime.now(tz))

        val departures = traffic.departuresFor(slots, originLat, originLon, destLat, destLon)

        val bestDep = departures.firstOrNull()
        val recommend: Boolean = bestDep != null &&
            RideTimeSlots.isWorthWaiting(routeMinutes, routeMinutes - bestDep.minutes)

        val currentState: RoutePreviewUiState = uiState.value

        // The !! is reached only when recommend is true, which requires bestDep to be non-null.
        uiState.value = currentState.copy(
            betterDepartAt = if (recommend) bestDep!!.at.toLocalTime() else null,
            betterSavingMinutes = if (recommend) routeMinutes - bestDep!!.minutes else null,
            departuresChecked = true
        )
    }

    /**
     * An explicit origin name wins; otherwise the coordinates are reverse-geocoded on the IO
     * dispatcher, and a null or blank answer falls back to currentLocationLabel, which may itself
     * be empty.
     */
    internal suspend fun resolveOriginName(): String {
        originName?.let { return it }
        val name: String? = withContext(Dispatchers.IO) {
            geocoding.reverseAddress(originLat, originLon)
        }
        return name?.takeIf { it.isNotBlank() } ?: currentLocationLabel
    }

    /**
     * Without a trip id, or when the trip has no stored stops, the current stops stay as they are;
     * otherwise both lists are replaced by the stored ones.
     */
    internal suspend fun loadTripStops() {
        val id: Long = tripId ?: return

        val list: List<TripStop> = trips.getStopsForTrip(id)

        if (list.isEmpty()) return

        stops.clear()
        identity.clear()
        list.forEach {
            stops.add(it.lat to it.lon)
            identity.add(it)
        }

        val currentState: RoutePreviewUiState = uiState.value

        // toList snapshots the stops, so later edits to identity don't change the state already
        // emitted.
        uiState.value = currentState.copy(stopsAdded = identity.size, stops = identity.toList())
    }

    /**
     * Route-dependent fields are cleared before the search starts so departure, traffic and
     * along-route results from the previous route never show beside the new one.
     */
    fun startRouteSearch(travelMode: ModelPolicy) {
        val currentState: RoutePreviewUiState = uiState.value

        uiState.value = currentState.copy(
            computing = true,
            mode = travelMode,
            routeFailed = false,
            betterDepartAt = null,
            betterSavingMinutes = null,
            departuresChecked = false,
            trafficMinutes = null,
            trafficDelayMinutes = null,
            trafficBasis = null,
            trafficSpans = emptyList(),
            aheadCategory = null,
            aheadResults = emptyList(),
        )

        viewModelScope.launch {
            RoutePreviewLoader(this@RideViewModel, travelMode)()
            // Runs after the loader returns, so the selection follows whatever routeFix the search
            // left, including null.
            selectedRide = routeFix
        }
    }

    fun setTravelMode(mode: ModelPolicy) {
        val currentState: RoutePreviewUiState = uiState.value

        // Skips only when the mode is unchanged and a route time exists; the same mode without a
        // result searches again.
        if (mode == currentState.mode && currentState.timeMinutes != null) return

        uiState.value = uiState.value.copy(mode = mode)

        startRouteSearch(mode)
    }

    fun selectRoute(ride: FixModel?) {
        val currentState: RoutePreviewUiState = uiState.value

        // Ignored until a route time exists; a null ride clears the selection without loading
        // departure times.
        if (currentState.timeMinutes == null) return

        viewModelScope.launch {
            selectedRide = ride
            ride?.let { loadTimeSlots(it.timeMinutes.toInt()) }
        }
    }

    /** The day this preview plans for: the chosen day, else the phone's today, as the preview's own date checks take it. */
    val date: LocalDate get() = plannedDay ?: LocalDate.now()

    /** POI confirmations and flagged POI keys, kept current by [StartupCoroutine]'s collectors. */
    internal var trustByKey: Map<String, PoiTrust> = emptyMap()
    internal var flaggedKeys: Set<String> = emptySet()

    /** Starts the graph, the POI and rider collectors and the first route search (once). */
    fun onScreenShown(context: Context) {
        if (started) return
        started = true
        // The permission request is flagged only for a GPS origin; startup continues either way.
        if (!hasOrigin && !locationSource.hasFineLocationPermission(context)) {
            uiState.value = uiState.value.copy(needsLocationPermission = true)
        }
        StartupCoroutine(this, context.applicationContext)
    }

    private var started = false

    /** The answer to the location permission request: look the rider up, or route from the fallback. */
    fun onLocationPermissionResult(context: Context, granted: Boolean) {
        // A denial marks the origin unavailable, so the preview keeps the fallback coordinates.
        uiState.value = uiState.value.copy(needsLocationPermission = false, originUnavailable = !granted)
        if (granted) viewModelScope.launch { ResultApplier(this@RideViewModel, context)() }
    }

    /** The routing pack is missing: download it, then load the graph. */
    fun onGraphDownloaded(context: Context) {
        MapSetupScheduler.enqueueReplacing(context.applicationContext, false)
        routing.startLoading(context.applicationContext)
    }

    /** Browse [category] along the route; picking the shown category again clears it. */
    fun onAheadCategory(category: ServiceType) {
        // With no route, or when the shown category is picked again, the category and results are
        // cleared instead of searching.
        val route = routeFix
        if (route == null || uiState.value.aheadCategory == category) {
            uiState.value = uiState.value.copy(aheadCategory = null, aheadResults = emptyList(), aheadLoading = false)
            return
        }
        uiState.value = uiState.value.copy(aheadCategory = category, aheadLoading = true, aheadResults = emptyList())
        viewModelScope.launch {
            // The search runs on the Default dispatcher with the route's polyline and the chosen
            // category.
            val found = withContext(Dispatchers.Default) { offlineAhead.findAhead(route.polyline, category, 24) }
            val items = found.map { ahead ->
                val key = ahead.key()
                // A POI counts as confirmed only when its confirmation is CONFIRMED and not stale;
                // flags are read, from the first emission of their flow, only for keys already
                // known to be flagged.
                val trust = trustByKey[key]
                AheadItem(
                    name = ahead.poi.name,
                    detail = ahead.poi.detail,
                    category = ahead.poi.category,
                    lat = ahead.poi.lat,
                    lon = ahead.poi.lon,
                    aheadKm = ahead.aheadKm,
                    detourKm = ahead.detourKm,
                    confirmed = trust?.state == ConfirmationStatus.CONFIRMED && !trust.stale,
                    flags = if (key in flaggedKeys) ArrayList(flags.observeForKey(key).first()) else ArrayList(),
                )
            }
            // A category changed meanwhile keeps its own results.
            if (uiState.value.aheadCategory == category) {
                uiState.value = uiState.value.copy(aheadResults = items, aheadLoading = false)
            }
        }
    }

    /** Adds a service found along the route as a stop and routes through it. */
    fun onAddAheadStop(item: AheadItem) {
        // The new stop's order is the list size before the add: with two stops it gets order 2.
        // Its id is 0L, and the along-route results are cleared because the route changes.
        stops.add(item.lat to item.lon)
        identity.add(TripStop(0L, identity.size, item.name, item.lat, item.lon, item.category.name))
        uiState.value = uiState.value.copy(
            stopsAdded = identity.size,
            stops = identity.toList(),
            aheadCategory = null,
            aheadResults = emptyList(),
        )
        startRouteSearch(uiState.value.mode)
    }

    /** Removes the stop at [index] and routes again. */
    fun onRemoveStop(index: Int) {
        // An out-of-range index is ignored. The remaining stops are renumbered so orders stay 0 to
        // n-1: removing index 1 of three turns the old order 2 into 1.
        if (index !in identity.indices) return
        stops.removeAt(index)
        identity.removeAt(index)
        for (i in identity.indices) identity[i] = identity[i].withOrder(i)
        uiState.value = uiState.value.copy(stopsAdded = identity.size, stops = identity.toList())
        startRouteSearch(uiState.value.mode)
    }

    /** Saves the previewed ride as a planned trip on [day], then calls [onSaved]. */
    fun onSave(day: LocalDate, onSaved: () -> Unit) {
        // Nothing is saved without a route time; the origin name is resolved inside the coroutine
        // before the record is written.
        val minutes = uiState.value.timeMinutes?.toInt() ?: return
        viewModelScope.launch {
            SaveRideRecord(this@RideViewModel, uiState.value, day, resolveOriginName(), minutes, onSaved)()
        }
    }

    /** Saves the previewed ride for [date]. */
    fun onSave(onSaved: () -> Unit) = onSave(date, onSaved)

    /**
     * Shares the previewed ride behind a link (updating the one already made); a rider who isn't
     * signed in is sent to [onSignIn]. [fallbackOrigin] names the start when it can't be looked up.
     */
    fun onShare(fallbackOrigin: String, onSignIn: () -> Unit) {
        // Fills the origin label only when blank, so resolveOriginName has a name if geocoding
        // fails.
        if (currentLocationLabel.isBlank()) currentLocationLabel = fallbackOrigin
        viewModelScope.launch {
            val identity = identityRepository.observeRiderIdentity().first()
            // Without a signed-in rider, only onSignIn runs and the publishing state is left
            // untouched.
            if (identity == null) {
                onSignIn()
                return@launch
            }
            uiState.value = uiState.value.copy(publishing = true, shareRequested = true, shareError = false)
            val existing = shareId
            // No share id yet means a new link; otherwise the existing shared ride is synced.
            if (existing == null) CreateShareLink(this@RideViewModel, identity)()
            else SyncRideData(this@RideViewModel, existing, identity)()
        }
    }

    /** Pushes the current route and stops to the ride already shared. */
    fun onUpdateSharedRide() {
        // Does nothing without a share id or a signed-in rider, and unlike onShare leaves
        // shareRequested unset so the share sheet doesn't reopen.
        val rideId = shareId ?: return
        viewModelScope.launch {
            val identity = identityRepository.observeRiderIdentity().first() ?: return@launch
            uiState.value = uiState.value.copy(publishing = true, shareError = false)
            SyncRideData(this@RideViewModel, rideId, identity)()
        }
    }

    /** Opens the share sheet for the existing link again. */
    fun onShareAgain() {
        // Only reopens when a link already exists.
        if (uiState.value.shareLink != null) uiState.value = uiState.value.copy(shareRequested = true)
    }

    /** The share result has been shown. */
    fun onShareConsumed() {
        uiState.value = uiState.value.copy(shareRequested = false, shareError = false)
    }

    /** Starts navigation on the previewed route; a previewed trip is marked as riding. */
    fun onLockAndGo() {
        // Needs a computed route; the state is captured before launching, so the mode and
        // destination name are those at the moment of the call.
        val route = routeFix ?: return
        val state = uiState.value
        viewModelScope.launch {
            // A missing bike profile uses BikeProfile.DEFAULT; the range is estimated from tank
            // size, mileage, fuel fraction and reserve fraction.
            val bike = bikeRepository.observeBikeProfile().firstOrNull() ?: BikeProfile.DEFAULT
            val rangeKm = FuelRange.estimateRange(bike.tankLitres, bike.mileageKmPerL, bike.fuelFraction, bike.reserveFraction)
            rideSession.start(RideStart(route, state.destinationName, destLat, destLon, state.mode, rangeKm, tripId))
            // The trip status is changed only for a trip preview, after the ride session has
            // started.
            tripId?.let { SetRidingStatus(this@RideViewModel, it)() }
        }
    }
}
