package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PoiFlagDao {

    /**
     * The (poi_key, flag_id) index is not unique and id autogenerates, so inserting the same flag
     * twice adds a second row rather than replacing the first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: PoiFlagEntity)

    /**
     * Removes every row for this pair, duplicates included. It does nothing when none match.
     */
    @Query("DELETE FROM poi_flag WHERE poiKey = :poiKey AND flagId = :flagId")
    suspend fun delete(poiKey: String, flagId: String)

    /**
     * `flag_id` values recorded for [poiKey].
     */
    @Query("SELECT flagId FROM poi_flag WHERE poiKey = :poiKey")
    fun observeForKey(poiKey: String): Flow<List<String>>

    /**
     * Full flag table as [PoiFlagRow]s, across all POIs.
     */
    @Query("SELECT poiKey, flagId FROM poi_flag")
    fun observeAll(): Flow<List<PoiFlagRow>>

    /**
     * Number of rows tagging [poiKey] with [flagId].
     */
    @Query("SELECT COUNT(*) FROM poi_flag WHERE poiKey = :poiKey AND flagId = :flagId")
    suspend fun count(poiKey: String, flagId: String): Int
}
