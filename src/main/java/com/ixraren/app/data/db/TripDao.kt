package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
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

    @Query("SELECT * FROM trip WHERE id = :id")
    suspend fun byId(id: Long): TripEntity?

    /** Saved rides that are planned or started. Dated soonest first, undated at the end. */
    @Query(
        "SELECT * FROM trip WHERE state IN ('PLANNING','STARTED') " +
            "ORDER BY ($UNDATED_LAST) ASC, ($START_ORDER) ASC",
    )
    /**
     * UNDATED_LAST is 0 or 1, so dated rides (0) sort first, then by START_ORDER.
     */
    fun observeUpcoming(): Flow<TripEntity>

    /** Finished rides, newest first. Shared with [TripDao.allSharedRideIds]. */
    @Query(
        "SELECT * FROM trip WHERE joined = 0 AND (state = 'DONE') " +
            "ORDER BY state ASC, createdAt DESC",
    )
    fun observeFinished(): Flow<TripEntity>

    /** Cancelled rides (the bin). */
    @Query("SELECT * FROM trip WHERE state = 'DISMISSED' ORDER BY createdAt DESC")
    fun observeDismissed(): Flow<TripEntity>

    @Query("UPDATE trip SET state = :state WHERE id = :id")
    suspend fun updateState(
        id: Long,
        state: String,
    )

    /** Store the shared-ride id of a trip. */
    @Query("UPDATE trip SET sharedRideId = :sharedRideId WHERE id = :id")
    suspend fun updateSharedRideId(
        id: Long,
        sharedRideId: String,
    )

    /** Move a saved ride to a new date and start time, back to Planning. */
    @Query("UPDATE trip SET plannedOnEpochDay = :epochDay, startAtMillis = :startAtMillis, state = 'PLANNING' WHERE id = :id")
    suspend fun reschedule(
        id: Long,
        epochDay: Long,
        startAtMillis: Long,
    )

    /** Closes dated, unfinished, non-shared rides whose time has passed (end of day for day-only rides). */
    @Query(
        "UPDATE trip SET state = 'DONE' WHERE (startAtMillis IS NOT NULL OR plannedOnEpochDay IS NOT NULL) " +
            "AND state != 'DISMISSED' AND sharedRideId IS NULL " +
            "AND COALESCE(startAtMillis, plannedOnEpochDay * $MILLIS_PER_DAY - $RIDE_ZONE_OFFSET_MILLIS + " +
            "CASE WHEN startAtMillis IS NULL THEN $MILLIS_PER_DAY - 1 ELSE 0 END) < :startOfTodayMillis",
    )
    /**
     * A day-only ride ends at that IST day's last millisecond. Epoch day 20000 gives
     * 1,728,000,000,000 − 19,800,000 + 86,399,999 = 1,728,066,599,999. Shared, dismissed and
     * undated trips are skipped. Trips already DONE are rewritten to DONE.
     */
    suspend fun markPassedRidesMissed(startOfTodayMillis: Long)

    /**
     * Days and stops cascade with the trips.
     */
    @Query("DELETE FROM trip")
    suspend fun deleteAll()

    /** The shared-ride ids of finished rides; same condition as [TripDao.observeFinished]. */
    @Query("SELECT DISTINCT sharedRideId FROM trip WHERE (state = 'DONE') AND sharedRideId IS NOT NULL")
    suspend fun allSharedRideIds(): List<String>

    /** Delete a trip; its days go with it (ForeignKey CASCADE). */
    @Query("DELETE FROM trip WHERE id = :id")
    suspend fun delete(id: Long)

    /** The single next upcoming saved ride (dated, soonest). */
    @Query(
        "SELECT * FROM trip WHERE state IN ('PLANNING','STARTED') AND " +
            "(startAtMillis IS NOT NULL OR plannedOnEpochDay IS NOT NULL) " +
            "ORDER BY ($START_ORDER) ASC LIMIT 1",
    )
    /**
     * Emits null when no dated planned or started ride exists.
     */
    fun observeNext(): Flow<TripEntity?>
}
