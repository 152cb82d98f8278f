/*
 * Keeps a history of recent destinations. Rows are inserted, removed by name and trimmed to the
 * newest by savedAt, and they are read newest first.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentDestinationDao {
    @Query("SELECT * FROM recent_destination ORDER BY savedAt DESC LIMIT :limit")
    fun observeRecent(limit: Int): Flow<List<RecentDestinationEntity>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: RecentDestinationEntity)

    /**
     * Deletes every row with this exact name, not just one.
     */
    @Query("DELETE FROM recent_destination WHERE name = :name")
    suspend fun deleteByName(name: String)

    /** Keep the table at most [keep] rows, dropping the oldest. */
    @Query(
        "DELETE FROM recent_destination WHERE id NOT IN " +
            "(SELECT id FROM recent_destination ORDER BY savedAt DESC LIMIT :keep)",
    )
    /**
     * With keep = 5 and 7 rows, the 2 rows with the oldest savedAt are deleted.
     */
    suspend fun trim(keep: Int)
}
