package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Room row of a saved trip (table `trip`, schema v22). [state] holds an app.ride.TripStatus name. */
@Entity(tableName = "trip")
data class TripEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val title: String,
    val plannedOnEpochDay: Long?,
    val state: String,
    val bikeModel: String,
    val createdAt: Long,
    val description: String? = null,
    val maxRiders: Int? = null,
    val startAtMillis: Long? = null,
    val joined: Boolean = false,
    val sharedRideId: String? = null,
)
