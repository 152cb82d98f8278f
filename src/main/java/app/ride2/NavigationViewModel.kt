/*
 * Holds the state of a step-by-step ride-creation flow: the current step, a ride draft, the save
 * outcome, and error and retry flags, each in its own state flow. Construction reads the
 * destination from the saved state and launches a location check that sets the origin. Setting the
 * origin or changing stops calls calculateRoute, which computes the route in a cancellable job and
 * merges the result into the draft. publish hands a snapshot of the draft to PlaceRouteLoader.
 */
package app.ride2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ui.buildStopsSummary
import app.geo.PlaceResolver
import app.location.FixAvailability
import app.location.LocationSource
import app.model.ModelPolicy
import app.model.RouteEngine
import app.ride.RideTimes
import app.ride.RideVisibility
import com.ixraren.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.LocalTime

class NavigationViewModel(
    private val savedState: SavedStateHandle,
    private val routing: RouteEngine,
    val publisher: RideShareService,
    private val locationSource: LocationSource,
    private val places: PlaceResolver,
    private val context: Context
) : ViewModel() {

    /**
     * If a value is missing, the name falls back to an empty string and the coordinates to 0.0. A
     * lat or lon string that is not a number also becomes 0.0, so the destination then sits at 0.0
     * rather than being absent.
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
            visibility = RideVisibility.DEFAULT,
            routePoints = emptyList(),
            originName = null,
            originCoarseName = null,
            originLat = null,
            originLon = null,
            startAtMillis = null,
            maxRiders = null,
            distanceKm = null,
            ridingMinutes = null,
        )
    )
    val placeFlowReadOnly = placeFlow

    /**
     * Only publish and its loader write here: Saving while a share runs, then whatever shareRide
     * returns.
     */
    val routeFlow = MutableStateFlow<RouteState>(RouteState.Idle)
    val routeFlowReadOnly = routeFlow

    val errorFlow = MutableStateFlow<String?>(null)
    val errorFlowReadOnly = errorFlow

    /**
     * Whether a failed route can be retried: true when an attempt starts, then the failure's own flag.
     */
    val retryableFlow = MutableStateFlow<Boolean?>(true)
    val retryableFlowReadOnly = retryableFlow

    private val locationErrorFlow = MutableStateFlow<FixAvailability?>(null)
    val locationErrorFlowReadOnly = locationErrorFlow

    /**
     * This is set after init launches the first location check, so any later retryLocation call
     * passes true to locationStatus.
     */
    private var initialized = false

    /**
     * calculateRoute cancels this job before starting another, so a result computed from an
     * outdated draft is dropped.
     */
    private var routeJob: Job? = null

    fun previousStep(): Boolean {
        val current = stepFlow.value
        // From the first step the ordinal minus one is -1, getOrNull gives null, and the method
        // returns false without changing the step.
        val previous = CreateRideStep.entries.getOrNull(current.ordinal - 1)
        return if (previous != null) {
            stepFlow.value = previous
            true
        } else false
    }

    fun calculateRoute() {
        // Both flags are reset before the job starts, so a stale message disappears even when the
        // new attempt fails early.
        errorFlow.value = null
        retryableFlow.value = true

        routeJob?.cancel()
        routeJob = viewModelScope.launch {
            // Waypoints come from the draft as it was at launch. The result is merged into the
            // draft as it is later, so title or other edits made in the meantime are kept.
            val snapshot = placeFlow.value

            // A missing origin stops here with an error and leaves retryableFlow true.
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

            // The order is origin, then stops in list order, then destination. With two stops the
            // engine gets four coordinate pairs. An unnamed origin uses the default origin string.
            val currentWaypoints = buildList {
                add(Waypoint(snapshot.originName ?: defaultOrigin, lat, lon))
                snapshot.stops.forEach { add(Waypoint(it.name, it.lat, it.lon)) }
                add(Waypoint(snapshot.destinationName, snapshot.destinationLat, snapshot.destinationLon))
            }

            val routeData = withContext(Dispatchers.Default) {
                routing.computeRoute(currentWaypoints.map { it.lat to it.lon }, ModelPolicy.DEFAULT)
            }

            if (routeData != null) {
                val currentPlace = placeFlow.value
                // Distance and minutes are truncated, not rounded: 12.9 km becomes 12.
                placeFlow.value = currentPlace.copy(
                    distanceKm = routeData.distanceKm.toInt(),
                    ridingMinutes = routeData.timeMinutes.toInt(),
                    routePoints = routeData.polyline
                )
            } else {
                // buildStopsSummary gets the same waypoints and engine and produces both the
                // message and whether a retry is offered.
                val failure = buildStopsSummary(currentWaypoints, routing, context)
                errorFlow.value = failure.message
                retryableFlow.value = failure.retryable
            }
        }
    }

    private fun checkLocation() {
        viewModelScope.launch {
            // An origin passed in through the saved state takes precedence over the device location.
            val dLat = savedState.get<String>("olat")?.toDoubleOrNull()
            val dLon = savedState.get<String>("olon")?.toDoubleOrNull()

            // Both coordinates must parse; if only one does, the device location is used instead.
            // A blank or missing name falls back to the default origin string.
            if (dLat != null && dLon != null) {
                locationErrorFlow.value = null

                val name = savedState.get<String>("oname").orEmpty().ifBlank {
                    context.getString(R.string.create_ride_default_origin)
                }

                setPlace(name, dLat, dLon)
                return@launch
            }

            val lastKnown = withContext(Dispatchers.IO) {
                locationSource.getBestLastLocation(context)
            }

            val hasPermission = locationSource.hasFineLocationPermission(context)

            val status = locationStatus(
                hasPermission,
                initialized,
                locationSource.isLocationEnabled(context),
                lastKnown != null
            )

            // A status other than Available, or no fix at all, sets both the location problem and
            // the general missing-location error. The origin stays unchanged.
            if (status != FixAvailability.Available || lastKnown == null) {
                locationErrorFlow.value = status
                errorFlow.value = context.getString(R.string.create_ride_location_missing)
                return@launch
            }

            locationErrorFlow.value = null
            val fallback = context.getString(R.string.create_ride_default_origin)

            // The origin is set under the default name first so the route is computed right away,
            // before the place lookup finishes.
            setPlace(
                fallback,
                lastKnown.lat,
                lastKnown.lon
            )

            val resolved = places.resolveAt(lastKnown.lat, lastKnown.lon)
            if (resolved != null) {
                val snapshot = placeFlow.value

                // The looked-up name is applied only if the origin is still this fix; if setPlace
                // moved it meanwhile, the name is dropped rather than attached to another point. A
                // null lookup keeps the default name, and writing the name does not recompute the
                // route.
                val stillSamePoint =
                    snapshot.originLat == lastKnown.lat && snapshot.originLon == lastKnown.lon

                if (stillSamePoint) {
                    placeFlow.value = snapshot.copy(
                        originName = resolved.display,
                        originCoarseName = resolved.coarse
                    )
                }
            }
        }
    }

    /** Moves to the next step when the current one has no [getStepError]; false otherwise. */
    fun nextStep(): Boolean {
        val current = stepFlow.value
        if (getStepError(current, placeFlow.value) != null) return false
        val next = CreateRideStep.entries.getOrNull(current.ordinal + 1) ?: return false
        stepFlow.value = next
        return true
    }

    /** Goes back to an earlier step; later steps can't be jumped to. */
    fun goToStep(step: CreateRideStep) {
        // An equal ordinal is allowed and changes nothing, and no step check runs when going back.
        if (step.ordinal <= stepFlow.value.ordinal) stepFlow.value = step
    }

    fun setTitle(title: String) {
        placeFlow.value = placeFlow.value.copy(title = title)
    }

    fun setDescription(description: String) {
        placeFlow.value = placeFlow.value.copy(description = description)
    }

    /** A picked day; an already picked time moves with it (midnight until a time is picked). */
    fun setDate(date: LocalDate) {
        val time = placeFlow.value.startAtMillis?.let(RideTimes::toRideTime)
        placeFlow.value = placeFlow.value.copy(startAtMillis = RideTimes.toEpochMillis(date, time))
    }

    /** A picked time on the picked day (today in the ride zone when no day is picked yet). */
    fun setTime(time: LocalTime) {
        val date = placeFlow.value.startDate ?: LocalDate.now(RideTimes.zone)
        placeFlow.value = placeFlow.value.copy(startAtMillis = RideTimes.toEpochMillis(date, time))
    }

    /**
     * The rider cap: 0 is "just me", null is no limit. Just me stays on the phone: it is invite-only,
     * which [RideShareService.shareRide] never publishes; leaving it restores the default visibility.
     */
    fun setMaxRiders(maxRiders: Int?) {
        val draft = placeFlow.value
        // Branch order matters: 0 always gives invite-only, even when the draft is already solo.
        // For example, a solo draft set to 4 returns to DEFAULT, while a draft that is not solo
        // keeps its visibility when set to null.
        val visibility = when {
            maxRiders == 0 -> RideVisibility.INVITE_ONLY
            draft.isSolo -> RideVisibility.DEFAULT
            else -> draft.visibility
        }
        placeFlow.value = draft.copy(maxRiders = maxRiders, visibility = visibility)
    }

    fun setVisibility(visibility: RideVisibility) {
        placeFlow.value = placeFlow.value.copy(visibility = visibility)
    }

    /** Adds [stop] after the others and works the route out again. */
    fun addStop(stop: Waypoint) {
        placeFlow.value = placeFlow.value.copy(stops = placeFlow.value.stops + stop)
        calculateRoute()
    }

    /** Removes the stop at [index] and works the route out again. */
    fun removeStop(index: Int) {
        val stops = placeFlow.value.stops
        // An out-of-range index is ignored and no route is computed.
        if (index !in stops.indices) return
        placeFlow.value = placeFlow.value.copy(stops = stops.filterIndexed { i, _ -> i != index })
        calculateRoute()
    }

    /** Moves the stop at [from] to [to] and works the route out again. */
    fun moveStop(from: Int, to: Int) {
        // A copy of the stops is rearranged. Example: for [A, B, C] with from 0 and to 2, removeAt
        // gives [B, C] and add at 2 appends, giving [B, C, A].
        val list = ArrayList(placeFlow.value.stops)
        if (from !in list.indices || to !in list.indices) return
        list.add(to, list.removeAt(from))
        placeFlow.value = placeFlow.value.copy(stops = list)
        calculateRoute()
    }

    /** Saves the ride and shares it ([RideShareService.shareRide]); the outcome lands in [routeFlow]. */
    fun publish() {
        // A second call while saving is ignored. The draft is captured now, so edits after this
        // call don't reach the shared ride.
        if (routeFlow.value == RouteState.Saving) return
        routeFlow.value = RouteState.Saving
        val draft = placeFlow.value
        viewModelScope.launch { PlaceRouteLoader(this@NavigationViewModel, draft).load() }
    }

    /** Looks the rider's position up again (after a permission or settings change). */
    fun retryLocation() {
        checkLocation()
    }

    /** Hides the location problem; the route keeps its current start. */
    fun dismissLocationError() {
        locationErrorFlow.value = null
    }

    fun setPlace(name: String, lat: Double, lon: Double) {
        val current = placeFlow.value

        // Only the origin changes. Distance, minutes and route points keep their old values until
        // a new route succeeds.
        placeFlow.value = current.copy(originName = name, originLat = lat, originLon = lon)
        calculateRoute()
    }

    /**
     * The init block sits after every property, so the flows it uses exist before checkLocation
     * runs, because Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        checkLocation()
        initialized = true
    }
}
