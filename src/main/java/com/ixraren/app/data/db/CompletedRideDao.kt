/*
 * Room access to finished rides: rows are only inserted here, then read back as a newest-first
 * live list or one at a time.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CompletedRideDao {

    /**
     * Newest completion first.
     */
    @Query("SELECT * FROM completed_ride ORDER BY completedAtMillis DESC")
    fun observeAll(): Flow<List<CompletedRideEntity>>

    @Query("SELECT * FROM completed_ride WHERE id = :id")
    suspend fun byId(id: Long): CompletedRideEntity?

    @Query("SELECT COUNT(*) FROM completed_ride WHERE startedAtMillis = :startedAtMillis")
    suspend fun countStartedAt(startedAtMillis: Long): Int

    /**
     * ABORT throws on a key clash rather than replacing the row; the returned Long is the new
     * rowId.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(row: CompletedRideEntity): Long
}
