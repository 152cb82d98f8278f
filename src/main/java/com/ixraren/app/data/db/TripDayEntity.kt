package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One riding day of a trip (table `trip_day`); removed with its trip (ON DELETE CASCADE). */
@Entity(
    tableName = "trip_day",
    foreignKeys = [
        ForeignKey(
            entity = TripEntity::class,
            parentColumns = ["id"],
            childColumns = ["tripId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["tripId"])],
)
data class TripDayEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val tripId: Long,
    val dayOrder: Int,
    val startName: String,
    val startLat: Double,
    val startLon: Double,
    val endName: String,
    val endLat: Double,
    val endLon: Double,
    val distanceKm: Double,
    val ridingMinutes: Int,
    val restDay: Boolean,
    /** Encoded route of the day, or null when none was stored. */
    val routePolyline: String? = null,
)
