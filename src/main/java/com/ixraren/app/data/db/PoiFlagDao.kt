package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface PoiFlagDao {

    /**
     * The (poi_key, flag_id) index is not unique and id autogenerates, so inserting the same flag
     * twice adds a second row rather than replacing the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PoiFlagEntity)

    /**
     * Removes every row for this pair, duplicates included. It does nothing when none match.
     */
    @Query("DELETE FROM poi_flags WHERE poi_key = :poiKey AND flag_id = :flagId")
    suspend fun delete(poiKey: String, flagId: String)

    /**
     * `flag_id` values recorded for [poiKey].
     */
    @Query("SELECT flag_id FROM poi_flags WHERE poi_key = :poiKey")
    fun observeForKey(poiKey: String): Flow<List<String>>

    /**
     * Full flag table as [PoiFlagRow]s, across all POIs.
     */
    @Query("SELECT poi_key, flag_id FROM poi_flags")
    fun observeAll(): Flow<List<PoiFlagRow>>

    /**
     * Number of rows tagging [poiKey] with [flagId].
     */
    @Query("SELECT COUNT(*) FROM poi_flags WHERE poi_key = :poiKey AND flag_id = :flagId")
    suspend fun count(poiKey: String, flagId: String): Int
}
