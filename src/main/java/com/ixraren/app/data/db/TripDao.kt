package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/** TripDao — saved rides with their days and stops, listed as upcoming, finished and dismissed. */
@Dao
interface TripDao {
    /**
     * Returns the new row id, which is the tripId for its days and stops.
     */
    @Insert suspend fun insertTrip(trip: TripEntity): Long

    @Insert suspend fun insertDays(days: List<TripDayEntity>)

    @Insert suspend fun insertStops(stops: List<TripStopEntity>)

    /** Drop a trip's stops. */
    @Query("DELETE FROM trip_stop WHERE tripId = :tripId")
    suspend fun clearStops(tripId: Long)

    @Transaction
    @Query("SELECT * FROM trip WHERE id = :id")
    suspend fun byId(id: Long): TripWithDays?

    /** Saved rides that are planned, riding or missed. Missed last, then dated soonest first, undated at the end. */
    @Transaction
    @Query(
        "SELECT * FROM trip WHERE state IN ('PLANNED', 'RIDING', 'MISSED') " +
            "ORDER BY state = 'MISSED', $UNDATED_LAST, $START_ORDER, createdAt ASC",
    )
    /**
     * UNDATED_LAST is 0 or 1, so dated rides (0) sort first, then by START_ORDER.
     */
    fun observeUpcoming(): Flow<List<TripWithDays>>

    /** Finished rides, newest first. Shared with [TripDao.allSharedRideIds]. */
    @Transaction
    @Query("SELECT * FROM trip WHERE state IN ('DONE', 'ENDED_EARLY') ORDER BY createdAt DESC")
    fun observeFinished(): Flow<List<TripWithDays>>

    /** Cancelled rides (the bin). */
    @Transaction
    @Query("SELECT * FROM trip WHERE state = 'DISMISSED' ORDER BY $START_ORDER DESC, createdAt DESC")
    fun observeDismissed(): Flow<List<TripWithDays>>

    @Query("UPDATE trip SET state = :state WHERE id = :id")
    suspend fun updateState(
        id: Long,
        state: String,
    )

    /** Store the shared-ride id of a trip. */
    @Query("UPDATE trip SET sharedRideId = :sharedRideId WHERE id = :id")
    suspend fun updateSharedRideId(
        id: Long,
        sharedRideId: String?,
    )

    /** Move a saved ride to a new date and start time, back to Planning. */
    @Query("UPDATE trip SET plannedOnEpochDay = :epochDay, startAtMillis = :startAtMillis, state = 'PLANNED' WHERE id = :id")
    suspend fun reschedule(
        id: Long,
        epochDay: Long,
        startAtMillis: Long,
    )

    /** Marks PLANNED rides whose effective start is before [startOfTodayMillis] as MISSED. */
    @Query(
        "UPDATE trip SET state = 'MISSED' WHERE state = 'PLANNED' " +
            "AND $START_ORDER IS NOT NULL AND $START_ORDER < :startOfTodayMillis",
    )
    /**
     * The effective start is startAtMillis, else the planned IST day's start. Undated trips and
     * trips in any other state are left alone.
     */
    suspend fun markPassedRidesMissed(startOfTodayMillis: Long)

    /**
     * Days and stops cascade with the trips.
     */
    @Query("DELETE FROM trip")
    suspend fun deleteAll()

    /** The shared-ride ids of all stored trips. */
    @Query("SELECT sharedRideId FROM trip WHERE sharedRideId IS NOT NULL")
    suspend fun allSharedRideIds(): List<String>

    /** Delete a trip; its days go with it (ForeignKey CASCADE). */
    @Query("DELETE FROM trip WHERE id = :id")
    suspend fun delete(id: Long)

    /** The single next upcoming saved ride (dated, soonest). */
    @Transaction
    @Query(
        "SELECT * FROM trip WHERE state IN ('PLANNED', 'RIDING') " +
            "ORDER BY $UNDATED_LAST, $START_ORDER, createdAt ASC LIMIT 1",
    )
    /**
     * Emits null when no planned or riding trip exists.
     */
    fun observeNext(): Flow<TripWithDays?>
}
