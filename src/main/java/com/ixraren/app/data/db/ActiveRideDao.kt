package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Single-row access to the persisted in-flight ride snapshot.
 * Queries address the one row with id [ActiveRideEntity.SINGLE_ROW_ID].
 */
@Dao
interface ActiveRideDao {

    /**
     * Returns null when the row is absent, e.g. after clear().
     */
    @Query("SELECT * FROM active_ride WHERE id = ${ActiveRideEntity.SINGLE_ROW_ID}")
    suspend fun get(): ActiveRideEntity?

    @Query("SELECT * FROM active_ride WHERE id = ${ActiveRideEntity.SINGLE_ROW_ID}")
    fun observe(): Flow<ActiveRideEntity?>

    /**
     * REPLACE on the fixed id overwrites the one snapshot instead of adding a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ActiveRideEntity)

    /**
     * Deleting when no row exists changes nothing.
     */
    @Query("DELETE FROM active_ride")
    suspend fun clear()
}
