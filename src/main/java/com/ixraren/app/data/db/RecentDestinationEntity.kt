package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A destination the rider chose, kept as a recent-destinations history.
 */
@Entity(tableName = "recent_destination")
data class RecentDestinationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val lat: Double,
    val lon: Double,
    /** epoch millis when saved. */
    val savedAt: Long,
)
