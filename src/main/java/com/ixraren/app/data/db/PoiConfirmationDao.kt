package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface PoiConfirmationDao {

    /**
     * id autogenerates from 0, so each new confirmation appends; REPLACE applies only if a caller
     * passes an existing id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PoiConfirmationEntity)

    /**
     * All confirmations for [poiKey], most-recent first.
     */
    @Query("SELECT * FROM poi_confirmations WHERE poi_key = :poiKey ORDER BY created_at DESC")
    fun observeForKey(poiKey: String): Flow<List<PoiConfirmationEntity>>

    /**
     * Full confirmation table, across all POIs.
     */
    @Query("SELECT * FROM poi_confirmations")
    fun observeAll(): Flow<List<PoiConfirmationEntity>>
}
