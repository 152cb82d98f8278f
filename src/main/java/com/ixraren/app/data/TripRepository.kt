/*
 * Stands between TripDao and the rest of the app. Read paths turn stored TripWithDays rows into
 * Trip models through toTripSummary, either once or as flows. createTrip writes the trip row first
 * and uses the returned id to link its day and stops. updateTripState reads the stored state and
 * writes the new one only if the transition is allowed. While it runs, a shared counter keeps
 * isSyncing true.
 */
package com.ixraren.app.data

import app.ride.RideTimes
import app.ride.RoutePoints
import app.ride.Trip
import app.ride.TripDay
import app.ride.TripStatus
import app.ride.TripStop
import com.ixraren.app.data.db.TripDao
import com.ixraren.app.data.db.TripDayEntity
import com.ixraren.app.data.db.TripEntity
import com.ixraren.app.data.db.TripStopEntity
import com.ixraren.app.data.db.TripWithDays
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import java.time.LocalDate

/**
 * Maps stored trips, with their days and stops, to [Trip] models and
 * validates trip state transitions.
 */
class TripRepository(private val dao: TripDao) {

    /**
     * A counter rather than a flag so that overlapping updates add up. Two concurrent calls raise
     * it to 2, and when the first finishes it drops to 1, so isSyncing stays true.
     */
    private val syncCount = MutableStateFlow(0)

    /** True while a trip's new state is being written by [updateTripState]. */
    val isSyncing: Flow<Boolean> = syncCount.map { it > 0 }

    fun observeNextTrip(): Flow<Trip?> =
        dao.observeNext().map { saved -> saved?.toTripSummary() }

    fun observeUpcomingTrips(): Flow<List<Trip>> =
        dao.observeUpcoming().map { saved -> saved.map { it.toTripSummary() } }

    fun observeFinishedTrips(): Flow<List<Trip>> =
        dao.observeFinished().map { saved -> saved.map { it.toTripSummary() } }

    fun observeDismissedTrips(): Flow<List<Trip>> =
        dao.observeDismissed().map { saved -> saved.map { it.toTripSummary() } }

    suspend fun createTrip(plan: PlanDraft, now: Long): Long {
        val trip = TripEntity(
            title = plan.title,
            plannedOnEpochDay = plan.plannedOn?.toEpochDay(),
            state = TripStatus.PLANNED.name,
            bikeModel = plan.bikeModel,
            createdAt = now,
            description = plan.description,
            maxRiders = plan.maxRiders,
            startAtMillis = plan.startAtMillis,
            joined = plan.joined,
        )
        // The generated id returned here is the foreign key for the day and stop rows, so the trip
        // must be inserted before them.
        val tripId = dao.insertTrip(trip)
        dao.insertDays(listOf(plan.day.toEntity(tripId)))
        // insertStops is called only when the draft has stops.
        if (plan.stops.isNotEmpty()) dao.insertStops(plan.stops.map { it.toEntity(tripId) })
        return tripId
    }

    suspend fun getTripById(id: Long): Trip? =
        dao.byId(id)?.toTripSummary()

    /** Deletes a trip by id. */
    suspend fun deleteTrip(id: Long) {
        dao.delete(id)
    }

    /**
     * Gives an empty list both for a missing trip and for a trip without stops.
     */
    suspend fun getStopsForTrip(tripId: Long): List<TripStop> =
        dao.byId(tripId)?.stops?.sortedBy { it.stopOrder }?.map { it.toStop() } ?: emptyList()

    /** Input for [createTrip]: the trip's details, its single day and its stops. */
    data class PlanDraft(
        val title: String,
        val plannedOn: LocalDate?,
        val bikeModel: String,
        val day: TripDay,
        val stops: List<TripStop> = emptyList(),
        val description: String? = null,
        val maxRiders: Int? = null,
        val startAtMillis: Long? = null,
        val joined: Boolean = false,
    )

    suspend fun reschedule(id: Long, startAtMillis: Long) {
        // The epoch day is taken from the start instant through RideTimes, so the stored date and
        // start time stay consistent.
        val date = RideTimes.toRideDate(startAtMillis).toEpochDay()
        dao.reschedule(id, date, startAtMillis)
    }

    /** Sets the shared ride id of a trip; null clears it. */
    suspend fun updateSharedRideId(id: Long, sharedRideId: String?) {
        dao.updateSharedRideId(id, sharedRideId)
    }

    suspend fun getAllSharedRideIds(): List<String> = dao.allSharedRideIds()

    /** Marks passed rides as missed, using the start of [today] in the ride time zone as cutoff. */
    suspend fun markPassedRidesMissed(today: LocalDate) {
        // The cutoff is midnight at the start of today in RideTimes.zone, in epoch millis.
        dao.markPassedRidesMissed(today.atStartOfDay(RideTimes.zone).toInstant().toEpochMilli())
    }

    suspend fun updateTripState(id: Long, next: TripStatus): Boolean {
        // The increment happens before the try and the decrement in finally, so the count stays
        // balanced on the early false returns and on exceptions.
        syncCount.update { it + 1 }
        try {
        val current = dao.byId(id) ?: return false
        // A state string that does not parse is treated as PLANNED, so such a trip can still move
        // forward.
        val currentStatus = runCatching { TripStatus.valueOf(current.trip.state) }
            .getOrDefault(TripStatus.PLANNED)
        // Transition table. For example, MISSED to RIDING is allowed, but RIDING to PLANNED is
        // rejected.
        val allowed = when (currentStatus) {
            TripStatus.PLANNED -> next == TripStatus.RIDING || next == TripStatus.DONE ||
                next == TripStatus.ENDED_EARLY || next == TripStatus.MISSED
            TripStatus.RIDING -> next == TripStatus.DONE || next == TripStatus.ENDED_EARLY
            TripStatus.MISSED -> next == TripStatus.PLANNED || next == TripStatus.DISMISSED ||
                next == TripStatus.RIDING
            // These states are final, and no transition out of them is accepted.
            TripStatus.DONE, TripStatus.ENDED_EARLY, TripStatus.DISMISSED -> false
        }
        // A rejected transition leaves the row unchanged and reports false.
        if (!allowed) return false
        dao.updateState(id, next.name)
        return true
        } finally {
            syncCount.update { it - 1 }
        }
    }

    /**
     * Public so that TripListFlowCollector can call it inside with(repository). Days and stops are
     * sorted by their stored order, and an unknown state falls back to PLANNED.
     */
    fun TripWithDays.toTripSummary(): Trip =
        Trip(
            id = trip.id,
            title = trip.title,
            plannedOn = trip.plannedOnEpochDay?.let(LocalDate::ofEpochDay),
            state = runCatching { TripStatus.valueOf(trip.state) }.getOrDefault(TripStatus.PLANNED),
            bikeModel = trip.bikeModel,
            days = days.sortedBy { it.dayOrder }.map { it.toDay() },
            stops = stops.sortedBy { it.stopOrder }.map { it.toStop() },
            description = trip.description,
            maxRiders = trip.maxRiders,
            startAtMillis = trip.startAtMillis,
            sharedRideId = trip.sharedRideId,
            joined = trip.joined,
        )

    /**
     * The route is stored as one encoded string and decoded back into points by
     * RoutePoints.parsePoints.
     */
    private fun TripDayEntity.toDay(): TripDay =
        TripDay(
            id = id,
            order = dayOrder,
            startName = startName,
            startLat = startLat,
            startLon = startLon,
            endName = endName,
            endLat = endLat,
            endLon = endLon,
            distanceKm = distanceKm,
            ridingMinutes = ridingMinutes,
            restDay = restDay,
            routePoints = RoutePoints.parsePoints(routePolyline),
        )

    /**
     * The day's id is not passed on, so the entity keeps its default id, and routePoints are
     * encoded into a single string.
     */
    private fun TripDay.toEntity(tripId: Long): TripDayEntity =
        TripDayEntity(
            tripId = tripId,
            dayOrder = order,
            startName = startName,
            startLat = startLat,
            startLon = startLon,
            endName = endName,
            endLat = endLat,
            endLon = endLon,
            distanceKm = distanceKm,
            ridingMinutes = ridingMinutes,
            restDay = restDay,
            routePolyline = RoutePoints.encodePoints(routePoints),
        )

    /**
     * The positional arguments depend on TripStop's parameter order: id, order, name, lat, lon,
     * category.
     */
    private fun TripStopEntity.toStop() =
        TripStop(id, stopOrder, name, lat, lon, category)

    /**
     * No id is passed, so the new row gets the entity's default id.
     */
    private fun TripStop.toEntity(tripId: Long) =
        TripStopEntity(tripId = tripId, stopOrder = order, name = name, lat = lat, lon = lon, category = category)
}
