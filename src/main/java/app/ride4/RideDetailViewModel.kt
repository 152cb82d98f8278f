/*
 * Builds the state of a ride detail screen from the "kind" and "rideId" navigation arguments,
 * which select one of three key types and so one of three loaders. Local trips come from the trip
 * repository's upcoming, finished and dismissed lists. Shared rides come from the share service,
 * with the rider roster and the signed-in identity deciding the viewer's role. Completed rides
 * come from the phone's logbook. The init block runs the one load that sets uiState, and
 * onPrimaryAction later reads a RideDetail back and may launch a start of a local trip, guarded by
 * isLoading.
 */
package app.ride4

import app.history.formatDuration
import app.ride.DayLabelPicker
import app.ride.RideCapacity
import app.ride.RideTimes
import app.ride.TripStatus
import app.ride.ui.Rc2RiderChip
import app.ride.ui.RideAction
import app.location.RideRouteLoader
import app.schedule.ScheduleUi
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDate
import kotlin.math.roundToInt

class RideDetailViewModel(
    savedState: SavedStateHandle,
    internal val trips: TripRepository,
    private val shares: ShareRepository,
    private val identities: RiderIdentityRepository,
    internal val starter: RideRouteLoader,
    private val completedRides: CompletedRideRepository,
) : ViewModel() {

    // Which ride to open, from the "kind" and "rideId" navigation arguments.
    private val key: RideKey? =
        run {
            val kind = savedState.get<String>("kind")
            val rideId = savedState.get<String>("rideId")
            // A missing or blank rideId gives a null key whatever the kind; so do unknown kinds
            // and non-numeric ids for "local" or "completed" (for example "local" with "abc" gives
            // a null key), while "shared" keeps the raw string.
            if (rideId.isNullOrBlank()) {
                null
            } else {
                when (kind) {
                    "local" -> rideId.toLongOrNull()?.let(::LocalRideKey)
                    "shared" -> SharedRideRef(rideId)
                    "completed" -> rideId.toLongOrNull()?.let(::CompletedRideKey)
                    else -> null
                }
            }
        }

    /**
     * Starts as Loading and is set by init, either to Unavailable right away when the key is null
     * or to the result of exactly one loader.
     */
    internal val _uiState = MutableStateFlow<RideState>(RideState.Loading)
    val uiState: StateFlow<RideState> = _uiState

    /** The key this screen was opened with; null when the arguments name no ride. */
    internal val rideKey: RideKey? get() = key

    /** The message of the last failed start, or null; shown under the primary action. */
    internal val mutableRide = MutableStateFlow<String?>(null)
    val setupState: StateFlow<String?> = mutableRide

    private val _ride = MutableStateFlow<RideDetail?>(null)
    val ride: StateFlow<RideDetail?> = _ride

    /**
     * Set before a start is launched; onPrimaryAction returns early while it is true, so a second
     * tap cannot launch a second start.
     */
    internal val isLoading = MutableStateFlow(false)

    init {
        if (key == null) {
            _uiState.value =
                Unavailable(
                    message = "We can't open this ride",
                    reason = "The link doesn't point at a ride we recognise",
                )
        } else {
            _uiState.value = RideState.Loading
            viewModelScope.launch {
                // The when has no else branch, so each RideKey subtype needs its own loader branch
                // here.
                _uiState.value =
                    when (key) {
                        is LocalRideKey -> loadLocalRide(key)
                        is SharedRideRef -> loadSharedRide(key)
                        is CompletedRideKey -> loadCompletedRide(key)
                    }
            }
        }
    }

    /**
     * A ride from this phone's logbook, shown as the organizer's completed
     * ride without stops.
     */
    internal suspend fun loadCompletedRide(key: CompletedRideKey): RideState {
        // A missing logbook record ends the load with Unavailable through the elvis return.
        val completed =
            completedRides.findById(key.id)
                ?: return Unavailable(
                    message = "We can't open that ride",
                    reason = "Its record is missing from this phone's logbook",
                )

        // Logbook rides get an empty origin, no stops, the same text for both duration fields, the
        // Organizer role, joined set to true and a fixed Completed lifecycle; coordinates, riders
        // and a share link are not set here.
        return Ready(
            RideDetail(
                ref = key,
                title = completed.title,
                originName = "",
                destinationName = completed.destinationName,
                whenLabel = RideTimes.formatRideTime(completed.completedAtMillis),
                distanceKm = completed.riddenKm,
                durationLabel = formatDuration(completed.durationMinutes),
                durationCompact = formatDuration(completed.durationMinutes),
                stops = emptyList(),
                role = RideRole.Organizer,
                lifecycle = RideLifecycle.Completed,
                joined = true,
                routePoints = completed.routePoints,
            ),
        )
    }

    /**
     * A trip stored on this phone, looked up among the upcoming trips first
     * and then among the finished and the dismissed ones.
     */
    internal suspend fun loadLocalRide(key: LocalRideKey): RideState {
        // Each list is read once with first(), so the detail is a snapshot and does not follow
        // later changes; the lists are searched in order, so the first list holding the id wins.
        val trip =
            trips.observeUpcomingTrips().first().firstOrNull { it.id == key.tripId }
                ?: trips.observeFinishedTrips().first().firstOrNull { it.id == key.tripId }
                ?: trips.observeDismissedTrips().first().firstOrNull { it.id == key.tripId }
                ?: return Unavailable(
                    message = "That ride is gone",
                    reason = "It may have been deleted from this phone",
                )

        // The earliest day supplies every route field; when it is null, the names become empty
        // strings, distance, duration and coordinates are null, and routePoints is empty.
        val earliest = trip.findEarliestDay()
        val today = LocalDate.now()
        // An exact start time is preferred for whenLabel, with a day label relative to today from
        // plannedOn as the fallback. Distance is rounded with roundToInt, so 12.5 km shows as 13.
        // Local trips always carry an empty rider list and a null riderCount.
        return Ready(
            RideDetail(
                ref = key,
                title = trip.title,
                originName = earliest?.startName.orEmpty(),
                destinationName = earliest?.endName.orEmpty(),
                destinationLat = earliest?.endLat,
                destinationLon = earliest?.endLon,
                whenLabel =
                    trip.startAtMillis?.let(RideTimes::formatRideTime)
                        ?: ScheduleUi.dayLabel(DayLabelPicker.dayLabelFor(trip.plannedOn, today)),
                distanceKm = earliest?.distanceKm?.roundToInt(),
                durationLabel = earliest?.let { "about ${ScheduleUi.formatDuration(it.ridingMinutes)}" },
                durationCompact = earliest?.ridingMinutes?.let { ScheduleUi.formatDuration(it) },
                stops = trip.stops.map { stop -> RideStopSummary(category = stop.category, name = stop.name) },
                role = RideRole.Organizer,
                lifecycle = when (trip.state) {
                    // ENDED_EARLY shows as Closed, and MISSED and DISMISSED both show as Missed,
                    // so a dismissed trip reads the same as a missed one.
                    TripStatus.PLANNED -> RideLifecycle.Upcoming
                    TripStatus.RIDING -> RideLifecycle.InProgress
                    TripStatus.DONE -> RideLifecycle.Completed
                    TripStatus.ENDED_EARLY -> RideLifecycle.Closed
                    TripStatus.MISSED, TripStatus.DISMISSED -> RideLifecycle.Missed
                },
                joined = trip.joined,
                routePoints = earliest?.routePoints.orEmpty(),
                riders = emptyList(),
                riderCount = null,
                // A trip published as a shared ride shares that ride's link.
                shareLink = trip.sharedRideId?.let { "https://share.example/r/$it" },
            ),
        )
    }

    internal suspend fun loadSharedRide(key: SharedRideRef): RideState {
        // Any failure of getRide, or a null result, becomes Unavailable instead of an error state.
        val shared =
            runCatching { shares.getRide(key.rideId) }
                .getOrNull()
                ?: return Unavailable(
                    message = "We couldn't open this ride",
                    reason = "It may have been removed, or your phone can't reach it right now",
                )

        // The identity is read once; a null identity or uid leaves the viewer with the Viewer
        // role.
        val identity = identities.observeRiderIdentity().first()
        // A roster failure does not fail the load; riders becomes null, so riders and riderCount
        // stay null, capacity counts zero riders and nobody can be a participant.
        val riders =
            runCatching {
                shares.listRiders(key.rideId)
            }.getOrNull()

        val me = identity?.uid
        // The owner check comes before the participant check in the role choice, so an owner who
        // is also on the roster is shown as Organizer.
        val isOrg = me != null && me == shared.ownerUid
        // A participant is a signed-in rider whose uid is on the ride's roster.
        val isParticipant = me != null && riders != null && riders.any { it.uid == me }

        // Shared rides are always shown as Upcoming. In the capacity example, maxRiders 6 with a
        // roster of the owner plus three others gives RideCapacity(6, 3).
        return Ready(
            RideDetail(
                ref = key,
                title = shared.title,
                originName = shared.origin.name,
                destinationName = shared.destination.name,
                destinationLat = shared.destination.lat,
                destinationLon = shared.destination.lon,
                whenLabel =
                    shared.startAtMillis?.let(RideTimes::formatRideTime)
                        ?: shared.whenEpochDay?.let {
                            // Used only when there is no exact start time; with neither value
                            // present, whenLabel is null.
                            ScheduleUi.dayLabel(DayLabelPicker.dayLabelFor(LocalDate.ofEpochDay(it), LocalDate.now()))
                        },
                distanceKm = shared.distanceKm,
                durationLabel = "about ${ScheduleUi.formatDuration(shared.ridingMinutes)}",
                durationCompact = ScheduleUi.formatDuration(shared.ridingMinutes),
                stops = shared.stops.map { stop -> RideStopSummary(category = stop.category, name = stop.name) },
                role =
                    when {
                        isOrg -> RideRole.Organizer
                        isParticipant -> RideRole.Participant
                        else -> RideRole.Viewer
                    },
                lifecycle = RideLifecycle.Upcoming,
                joined = isParticipant,
                routePoints = shared.routePoints,
                hostName = shared.ownerName,
                riders = riders?.map { Rc2RiderChip(name = it.name) },
                riderCount = riders?.size,
                // Capacity counts every rider except the organizer.
                capacity = RideCapacity(
                    shared.maxRiders,
                    riders.orEmpty().count { it.uid != shared.ownerUid },
                ),
                visibility = shared.visibility,
                shareLink = "https://share.example/r/${key.rideId}",
            ),
        )
    }

    /**
     * The detail screen's primary button: a local ride whose action is an enabled Start or Resume
     * is started here ([onStarted] once navigation runs; a second tap while starting is ignored);
     * every other action goes to [onOther].
     */
    fun onPrimaryAction(detail: RideDetail, onStarted: () -> Unit, onOther: (RideDetail) -> Unit) {
        // The button is decided from role, lifecycle, joined state and capacity, the same inputs
        // the screen shows.
        val actionState = actionFor(detail.role, detail.lifecycle, detail.joined, detail.capacity)
        val localKey = detail.ref as? LocalRideKey
        val starts = actionState.action == RideAction.Start || actionState.action == RideAction.Resume
        // Only a local ride whose action is an enabled Start or Resume is started here; a shared
        // ride with Start, or any disabled action, goes to onOther.
        if (localKey == null || !actionState.enabled || !starts) {
            onOther(detail)
            return
        }
        // The busy check comes after the routing to onOther, so a running start never blocks the
        // other actions.
        if (isLoading.value) return
        // Clears the last failure message so the new attempt starts without a stale error.
        mutableRide.value = null
        isLoading.value = true
        // Runs in viewModelScope, so the start is cancelled if this ViewModel is cleared.
        viewModelScope.launch { startLocalRide(localKey, onStarted) }
    }

    /** Starts the local trip [key]; [onStarted] runs once navigation has begun. */
    internal suspend fun startLocalRide(key: LocalRideKey, onStarted: () -> Unit) {
        // Passes the whole start to RideCancelHandler together with this ViewModel, the onStarted
        // callback and the key.
        RideCancelHandler(this, onStarted, key).cancel()
    }
}
