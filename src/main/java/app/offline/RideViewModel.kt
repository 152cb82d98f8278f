/*
 * Loads one ride and turns it into the screen's state: Loading, Unavailable, or Ready with five
 * readiness checks. loadRide cancels any earlier load, looks the ride up among upcoming and then
 * finished trips, and passes it to buildReadiness. buildReadiness reads a single snapshot each of
 * the offline map pack, the map download work, the bike profile and the contacts, then routes the
 * earliest day off the main thread. Each check is built on its own, with daylight delegated to
 * checkDaylight and the route to routedStages. downloadMaps queues a replacing download and then
 * reloads so the checks are read again.
 */
package app.offline

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.Failed
import app.map.MapSetupScheduler
import app.map.PackStatus
import app.map.Queued
import app.map.RegionSizeCallback
import app.map.WorkingProgress
import app.model.ModelPolicy
import app.model.RouteEngine
import app.ride.FuelRange
import app.ride.PlanSection
import app.ride.ReadinessCheck
import app.ride.ReadinessState
import app.ride.RideReadiness
import app.ride.RideTimes
import app.ride.SunTimes
import app.ride.Trip
import app.ride.TripDay
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContactRepository
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.maplibre.android.offline.OfflineManager

class RideViewModel(
    savedState: SavedStateHandle,
    private val trips: TripRepository,
    private val bikes: BikeProfileRepository,
    private val contacts: TrustedContactRepository,
    private val routing: RouteEngine,
    private val context: Context,
) : ViewModel() {

    /**
     * Stored as a String and parsed here, so a missing or non-numeric value such as "12a" gives
     * null, and every load then ends as Unavailable.
     */
    private val rideId: Long? = savedState.get<String>("rideId")?.toLongOrNull()

    /**
     * Starts as Loading so the screen has a state before the first load in init finishes.
     */
    private val _uiState = MutableStateFlow<RideState>(Loading)
    val uiState: StateFlow<RideState> = _uiState

    /**
     * Kept so a new load can cancel the one before it; otherwise a slower earlier load could
     * overwrite a newer result.
     */
    private var loadJob: Job? = null

    init {
        loadRide()
    }

    fun loadRide() {
        if (rideId == null) {
            _uiState.value = Unavailable(
                message = "We can't check this ride",
                reason = "It doesn't point at a ride we recognise",
            )
            return
        }
        // Set before the launch so a reload shows Loading rather than the stale checks.
        _uiState.value = Loading

        // If this cancel were skipped, two loads could race to write the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // first() takes only the current list from each flow, so the result doesn't update
            // later; finished trips are read only when no upcoming trip matches.
            val ride = trips.observeUpcomingTrips().first().firstOrNull { it.id == rideId }
                ?: trips.observeFinishedTrips().first().firstOrNull { it.id == rideId }

            if (ride == null) {
                _uiState.value = Unavailable(
                    message = "That ride is gone",
                    reason = "It may have been deleted from this phone",
                )
                return@launch
            }
            // The whole readiness build runs inside this job, so cancelling the job abandons it
            // part-way.
            _uiState.value = buildReadiness(ride)
        }
    }

    /** Starts (or restarts) the offline maps download, then runs the checks again. */
    fun downloadMaps() {
        // Replaces any map work already queued, then reloads at once so the map download state is
        // read again.
        MapSetupScheduler.enqueueReplacing(context, false)
        loadRide()
    }

    private suspend fun buildReadiness(ride: Trip): Ready {
        // A null day sends the route check to NotReady and the fuel and daylight checks to
        // Unknown.
        val day = ride.findEarliestDay()

        // Turns the callback-based region listing into a suspend call that resumes with the
        // PackStatus the callback hands back.
        val status = suspendCancellableCoroutine<PackStatus> { cont ->
            OfflineManager.getInstance(context).listOfflineRegions(
                RegionSizeCallback { cont.resume(it) },
            )
        }
        // Only the current work state is read, not later progress updates.
        val maps = MapSetupScheduler.workInfoFlow(context).first()
        val bike = bikes.observeBikeProfile().first()
        val contactCount = contacts.observeContacts().first().size

        // Off the main thread.
        val routed = if (day != null && routing.ensureLoaded(context)) {
            // Runs only if the day exists and the engine loads; otherwise 0 stages are counted.
            withContext(Dispatchers.Default) { routedStages(day, ride) }
        } else {
            // If the graph can't be loaded, the route check fails.
            0
        }

        // Ready only when the offline engine routed every stage.
        val routeCheck = if (routed > 0) {
            // routedStages returns either the full stage count or 0, so any positive count means
            // the whole route was found; for example, two stops give 3 stages.
            ReadinessCheck(
                dimension = PlanSection.RouteCoverage,
                level = ReadinessState.Ready,
                headline = "Route works offline",
                detail = "Your phone worked this route out on its own, so it can guide you with no signal",
            )
        } else {
            ReadinessCheck(
                dimension = PlanSection.RouteCoverage,
                level = ReadinessState.NotReady,
                headline = "No route yet",
                detail = "We can't guide you until we've worked out a way there",
            )
        }

        // Queued counts as downloading here, so a queued download shows as Unknown in the maps
        // check.
        val downloading = maps is WorkingProgress || maps is Queued
        // The order matters: a failure or a running download wins over a saved pack, so an older
        // pack doesn't show Ready while new work is failing or in progress.
        val mapsCheck = when {
            maps is Failed -> ReadinessCheck(
                dimension = PlanSection.Maps,
                level = ReadinessState.NotReady,
                headline = "Maps didn't finish",
                detail = "The download stopped part-way — the map will be blank where it didn't get to",
            )
            downloading -> ReadinessCheck(
                dimension = PlanSection.Maps,
                level = ReadinessState.Unknown,
                headline = "Maps still downloading",
                detail = "Let it finish before you lose signal",
            )
            // Integer division gives whole megabytes, rounded down: 52,428,800 bytes shows as 50
            // MB, and a pack under 1 MB shows as 0 MB.
            status.present -> ReadinessCheck(
                dimension = PlanSection.Maps,
                level = ReadinessState.Ready,
                headline = "Maps on your phone",
                detail = "${status.sizeBytes / (1024 * 1024)} MB saved, so the map still draws with no signal",
            )
            else -> ReadinessCheck(
                dimension = PlanSection.Maps,
                level = ReadinessState.NotReady,
                headline = "No maps saved",
                detail = "The map will go blank the moment the signal does",
            )
        }

        // Rounded to the nearest km; 149.6 becomes 150.
        val distanceKm = day?.distanceKm?.roundToInt()
        // With no bike profile the range is null, and the fuel check is Unknown.
        val rangeKm = bike?.let {
            FuelRange.estimateRange(
                it.tankLitres,
                it.mileageKmPerL,
                it.fuelFraction,
                it.reserveFraction,
            )
        }
        val fuelCheck = when {
            distanceKm == null || rangeKm == null -> ReadinessCheck(
                dimension = PlanSection.Fuel,
                level = ReadinessState.Unknown,
                headline = "Fuel not checked",
                detail = "Tell us what's in the tank and we'll work out whether you'll make it",
            )
            // Equal values count as enough: a range of 150 km for a 150 km ride is Ready. A
            // shortfall is Partly, not NotReady.
            rangeKm >= distanceKm -> ReadinessCheck(
                dimension = PlanSection.Fuel,
                level = ReadinessState.Ready,
                headline = "Enough fuel",
                detail = "$rangeKm km of range for a $distanceKm km ride",
            )
            else -> ReadinessCheck(
                dimension = PlanSection.Fuel,
                level = ReadinessState.Partly,
                headline = "You'll need to fill up",
                detail = "$rangeKm km of range for a $distanceKm km ride",
            )
        }

        // The headline uses the singular form only for exactly one contact.
        val safetyCheck = if (contactCount > 0) {
            ReadinessCheck(
                dimension = PlanSection.Safety,
                level = ReadinessState.Ready,
                headline = if (contactCount == 1) "1 emergency contact" else "$contactCount emergency contacts",
                detail = "We can reach them, with your location, if something goes wrong",
            )
        } else {
            ReadinessCheck(
                dimension = PlanSection.Safety,
                level = ReadinessState.NotReady,
                headline = "No emergency contacts",
                detail = "SOS has no one to alert",
            )
        }

        val daylightCheck = checkDaylight(ride, day)

        // The subtitle joins the start time and the distance with " · ", and is null when both are
        // missing. Unlike the maps check, the downloading flag is true here only for
        // WorkingProgress, so a queued download gives false and no percent.
        return Ready(
            rideTitle = ride.title,
            rideSubtitle = listOfNotNull(
                ride.startAtMillis?.let { RideTimes.formatRideTime(it) },
                ride.findEarliestDay()?.let { "${it.distanceKm.roundToInt()} km" },
            ).takeIf { it.isNotEmpty() }?.joinToString(" · "),
            readiness = RideReadiness(
                checks = listOf(
                    routeCheck, mapsCheck, fuelCheck, safetyCheck, daylightCheck,
                ),
                lastVerifiedAt = System.currentTimeMillis(),
            ),
            downloading = maps is WorkingProgress,
            downloadPercent = (maps as? WorkingProgress)?.percent,
        )
    }

    /**
     * Does the rider arrive in daylight?
     *
     * Arriving after dark is Partly rather than Not Ready.
     */
    private fun checkDaylight(ride: Trip, day: TripDay?): ReadinessCheck {
        val start = ride.startAtMillis
        val ridingMinutes = day?.ridingMinutes
        // Either value missing means no arrival time can be worked out.
        if (start == null || ridingMinutes == null) {
            return ReadinessCheck(
                dimension = PlanSection.Daylight,
                level = ReadinessState.Unknown,
                headline = "Daylight not checked",
                detail = "Set a start time and we'll tell you whether you arrive before dark",
            )
        }

        val zone = RideTimes.zone
        // Arrival is the start time plus riding time: a 07:00 start with 150 riding minutes
        // arrives at 09:30 in RideTimes.zone. toLong comes before the multiply, so the seconds are
        // computed as a Long.
        val arrival = Instant.ofEpochMilli(start)
            .plusSeconds(ridingMinutes.toLong() * 60)
            .atZone(zone)

        // The arrival date is used, so a ride that crosses midnight is checked against the next
        // day's sun times.
        val date = arrival.toLocalDate()
        // The day's end point is used because that is where the rider arrives.
        val lat = day?.endLat ?: 0.0
        val lon = day?.endLon ?: 0.0
        val sunset = SunTimes.eventTime(lat, lon, date, zone, false)
        val sunrise = SunTimes.eventTime(lat, lon, date, zone, true)
        if (sunset == null || sunrise == null) {
            // No sunrise or sunset on that day.
            return ReadinessCheck(
                dimension = PlanSection.Daylight,
                level = ReadinessState.Unknown,
                headline = "Daylight not checked",
                detail = "We couldn't work out sunset where you're going",
            )
        }

        // Only clock times are compared. Both bounds are strict, so arriving exactly at sunset, or
        // before sunrise, falls to the Partly branch.
        val arrivalTime = arrival.toLocalTime()
        // Both outcomes give the same sunset detail.
        val at = "Sunset is at ${RideTimes.formatClock(sunset)} where you're going"
        return if (arrivalTime.isAfter(sunrise) && arrivalTime.isBefore(sunset)) {
            ReadinessCheck(
                dimension = PlanSection.Daylight,
                level = ReadinessState.Ready,
                headline = "You arrive in daylight",
                detail = at,
            )
        } else {
            ReadinessCheck(
                dimension = PlanSection.Daylight,
                level = ReadinessState.Partly,
                headline = "You arrive after dark",
                detail = at,
            )
        }
    }

    /**
     * How many stages (legs between the day's start, the trip's stops in order, and the day's
     * end) the offline engine routes; 0 when it finds no road route through them all.
     */
    private fun routedStages(day: TripDay, ride: Trip): Int {
        // The points are the start, then the stops sorted by order, then the end, so n stops give
        // n + 2 points and n + 1 stages.
        val points = buildList {
            add(Pair(day.startLat, day.startLon))
            ride.stops.sortedBy { it.order }.forEach { add(Pair(it.lat, it.lon)) }
            add(Pair(day.endLat, day.endLon))
        }
        // A null route gives 0; otherwise there is one stage per pair of neighbouring points, so a
        // day with no stops gives 1.
        return if (routing.computeRoute(points, ModelPolicy.FASTEST) != null) points.size - 1 else 0
    }
}
