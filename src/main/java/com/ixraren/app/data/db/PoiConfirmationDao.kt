/*
 * Appends POI confirmations and streams them back, either for one POI key or for the whole table.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PoiConfirmationDao {

    /**
     * ABORT makes a primary key clash throw, while an entity left at id 0 gets a new generated
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: PoiConfirmationEntity)

    /**
     * All confirmations for [poiKey], oldest first.
     */
    @Query("SELECT * FROM poi_confirmation WHERE poiKey = :poiKey ORDER BY createdAt ASC")
    fun observeForKey(poiKey: String): Flow<List<PoiConfirmationEntity>>

    /**
     * Full confirmation table, across all POIs.
     */
    @Query("SELECT * FROM poi_confirmation")
    fun observeAll(): Flow<List<PoiConfirmationEntity>>
}
