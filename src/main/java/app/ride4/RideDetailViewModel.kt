package app.ride4

import app.history.HistoryFormat
import app.ride.DayLabelPicker
import app.ride.RideCapacity
import app.ride.RideTimes
import app.ride.TripStatus
import app.ride.ui.RiderChip
import app.ridestart.RideStarter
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
    private val trips: TripRepository,
    private val shares: ShareRepository,
    private val identities: RiderIdentityRepository,
    private val starter: RideStarter,
    private val completedRides: CompletedRideRepository,
) : ViewModel() {

    // Which ride to open, from the "kind" and "rideId" navigation arguments.
    private val key: RideKey? =
        run {
            val kind = savedState.get<String>("kind")
            val rideId = savedState.get<String>("rideId")
            if (rideId.isNullOrBlank()) {
                null
            } else {
                // Local and completed ids must parse as Long. A non-numeric id or an unknown kind
                // gives a null key, just as a missing or blank id does.
                when (kind) {
                    "local" -> rideId.toLongOrNull()?.let(::LocalRideKey)
                    "shared" -> SharedRideRef(rideId)
                    "completed" -> rideId.toLongOrNull()?.let(::CompletedRideKey)
                    else -> null
                }
            }
        }

    private val _uiState = MutableStateFlow<RideUiState>(RideUiState.Loading)
    val uiState: StateFlow<RideUiState> = _uiState

    private val _ride = MutableStateFlow<RideDetail?>(null)
    val ride: StateFlow<RideDetail?> = _ride

    private val _isLoading = MutableStateFlow(false)

    init {
        // A null key is reported synchronously, so nothing is launched and the state never passes
        // through Loading.
        if (key == null) {
            _uiState.value =
                RideUiState.Unavailable(
                    title = "We can't open this ride",
                    detail = "The link doesn't point at a ride we recognise",
                )
        } else {
            _uiState.value = RideUiState.Loading
            viewModelScope.launch {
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
    private suspend fun loadCompletedRide(key: CompletedRideKey): RideUiState {
        val completed =
            completedRides.findById(key.id)
                ?: return RideUiState.Unavailable(
                    title = "We can't open that ride",
                    detail = "Its record is missing from this phone's logbook",
                )

        // A logbook entry has no start name or stops, and it is always shown from the organizer's
        // side.
        return RideUiState.Ready(
            RideDetail(
                key = key,
                title = completed.title,
                startName = "",
                destinationName = completed.destinationName,
                whenLabel = RideTimes.formatRideTime(completed.completedAtMillis),
                distanceKm = completed.riddenKm,
                riddenDuration = HistoryFormat.format(completed.durationMinutes),
                durationLabel = HistoryFormat.format(completed.durationMinutes),
                stops = emptyList(),
                role = RideRole.Organizer,
                lifecycle = RideLifecycle.Completed,
                canStartRide = true,
                routePoints = completed.routePoints,
            ),
        )
    }

    /**
     * A trip stored on this phone, looked up among the upcoming trips first
     * and then among the finished ones.
     */
    private suspend fun loadLocalRide(key: LocalRideKey): RideUiState {
        // Each repository flow is read once with first(), so the detail is a snapshot and does not
        // update when the trip changes later. Upcoming trips are searched before finished ones.
        val trip =
            trips.observeUpcomingTrips().first().firstOrNull { it.id == key.id }
                ?: trips.observeFinishedTrips().first().firstOrNull { it.id == key.id }
                ?: return RideUiState.Unavailable(
                    title = "That ride is gone",
                    detail = "It may have been deleted from this phone",
                )

        // The trip's earliest day supplies the places, distance and route. Without one, names
        // become empty and the numbers null.
        val earliest = trip.findEarliestDay()
        val today = LocalDate.now()
        // An exact start time wins. Otherwise the planned date is labelled relative to today's
        // date.
        return RideUiState.Ready(
            RideDetail(
                key = key,
                title = trip.title,
                startName = earliest?.startName.orEmpty(),
                destinationName = earliest?.endName.orEmpty(),
                destLat = earliest?.endLat,
                destLon = earliest?.endLon,
                whenLabel =
                    trip.startAtMillis?.let(RideTimes::formatRideTime)
                        ?: ScheduleUi.formatWhen(DayLabelPicker.dayLabelFor(trip.plannedOn, today)),
                distanceKm = earliest?.distanceKm?.roundToInt(),
                riddenDuration = earliest?.let { "about ${ScheduleUi.formatDuration(it.ridingMinutes)}" },
                durationLabel = earliest?.ridingMinutes?.let(ScheduleUi::formatDuration),
                stops = trip.stops.map { stop -> RideDetailStop(category = stop.category, label = stop.name) },
                role = RideRole.Organizer,
                lifecycle = when (trip.state) {
                    TripStatus.PLANNED -> RideLifecycle.Upcoming
                    TripStatus.RIDING -> RideLifecycle.InProgress
                    TripStatus.DONE -> RideLifecycle.Completed
                    // A trip ended early shows as Closed, not Completed.
                    TripStatus.ENDED_EARLY -> RideLifecycle.Closed
                    // Missed and dismissed trips look the same on this screen.
                    TripStatus.MISSED, TripStatus.DISMISSED -> RideLifecycle.Missed
                },
                canStartRide = true,
                routePoints = earliest?.routePoints.orEmpty(),
                riders = emptyList(),
                memberCount = null,
                shareUrl = null,
            ),
        )
    }

    private suspend fun loadSharedRide(key: SharedRideRef): RideUiState {
        // Any exception from the lookup, or a null result, ends in the same Unavailable state. An
        // offline phone and a removed ride look the same to the user.
        val shared =
            runCatching { shares.getSharedRide(key.rideId) }
                .getOrNull()
                ?: return RideUiState.Unavailable(
                    title = "We couldn't open this ride",
                    detail = "It may have been removed, or your phone can't reach it right now",
                )

        // A signed-out rider has a null identity, and is then neither organizer nor participant.
        val identity = identities.observeRiderIdentity().first()
        val riders =
            runCatching {
                // If the roster can't be read, riders stays null. The ride still opens, but with
                // no rider chips, no member count and no participant role.
                shares.ridersSnapshot(key.rideId).first()
            }.getOrNull()

        val me = identity?.uid
        val isOrg = me != null && me == shared.ownerUid
        // A participant is a signed-in rider whose uid is on the ride's roster.
        val isParticipant = me != null && riders != null && riders.any { it.uid == me }

        // canStartRide follows roster membership alone, so an organizer missing from the roster
        // can't start the ride. In the capacity count, a roster of 5 that includes the owner
        // counts as 4, and a failed roster counts as 0.
        return RideUiState.Ready(
            RideDetail(
                key = key,
                title = shared.title,
                startName = shared.origin.name,
                destinationName = shared.destination.name,
                destLat = shared.destination.lat,
                destLon = shared.destination.lon,
                whenLabel =
                    shared.startAtMillis?.let(RideTimes::formatRideTime)
                        ?: shared.whenEpochDay?.let {
                            // whenEpochDay counts days from 1970-01-01. If it and startAtMillis
                            // are both null, whenLabel is null.
                            ScheduleUi.formatWhen(DayLabelPicker.dayLabelFor(LocalDate.ofEpochDay(it), LocalDate.now()))
                        },
                distanceKm = shared.distanceKm,
                riddenDuration = "about ${ScheduleUi.formatDuration(shared.ridingMinutes)}",
                durationLabel = ScheduleUi.formatDuration(shared.ridingMinutes),
                stops = shared.stops.map { stop -> RideDetailStop(category = stop.category, label = stop.name) },
                role =
                    when {
                        // Ownership is checked first, so an organizer who is also on the roster is
                        // shown as Organizer.
                        isOrg -> RideRole.Organizer
                        isParticipant -> RideRole.Participant
                        else -> RideRole.Viewer
                    },
                lifecycle = RideLifecycle.Upcoming,
                canStartRide = isParticipant,
                routePoints = shared.routePoints,
                ownerName = shared.ownerName,
                riders = riders?.map { RiderChip(name = it.name) },
                memberCount = riders?.size,
                // Capacity counts every rider except the organizer.
                capacity = RideCapacity(
                    max = shared.maxRiders,
                    riders = riders.orEmpty().count { it.uid != shared.ownerUid },
                ),
                visibility = shared.visibility,
                shareUrl = "https://share.example/r/${key.rideId}",
            ),
        )
    }
}
