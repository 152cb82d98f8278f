package com.ixraren.app.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A destination the rider chose, kept as a recent-destinations history.
 */
@Entity(tableName = "recent_destinations")
internal data class RecentDestinationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val lat: Double,
    val lon: Double,
    /** epoch millis when saved. */
    @ColumnInfo(name = "saved_at")
    val savedAt: Long,
)
