package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Notification read watermark.
 *
 * Single row keyed by the fixed [ROW_ID].
 */
@Entity(tableName = "notification_seen")
data class NotificationSeenEntity(
    @PrimaryKey
    val id: Long = ROW_ID,
    /** Instant of the newest notification seen, epoch millis. */
    val lastSeenAtMillis: Long,
) {
    companion object {
        /**
         * Default key for the entity and for the DAO read, so the watermark stays in one row.
         */
        const val ROW_ID: Long = 0L
    }
}
