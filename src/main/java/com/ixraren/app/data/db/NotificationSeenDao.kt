/*
 * Reads and writes the single notification read-watermark row, and observes it as a Flow.
 */
package com.ixraren.app.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationSeenDao {
    /**
     * Emits null while no row with this id exists.
     */
    @Query("SELECT lastSeenAtMillis FROM notification_seen WHERE id = :id")
    fun observeLastSeen(id: Long = NotificationSeenEntity.ROW_ID): Flow<Long?>

    @Upsert
    suspend fun upsert(row: NotificationSeenEntity)
}
