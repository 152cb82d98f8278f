/*
 * Room access to saved places: a newest-first list that Room re-emits on table changes, plus
 * inserts and deletes.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RiderPlaceDao {
    @Query("SELECT * FROM rider_place ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<RiderPlaceEntity>>

    @Insert
    suspend fun insert(entity: RiderPlaceEntity)

    /**
     * Exact Double matching on lat, lon and category removes every row with those values, not one
     * id.
     */
    @Query("DELETE FROM rider_place WHERE lat = :lat AND lon = :lon AND category = :category")
    suspend fun deleteAt(lat: Double, lon: Double, category: String)
}
