package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** A stop on a trip (table `trip_stop`); removed with its trip (ON DELETE CASCADE). */
@Entity(
    tableName = "trip_stop",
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
data class TripStopEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val tripId: Long,
    val stopOrder: Int,
    val name: String,
    val lat: Double,
    val lon: Double,
    val category: String? = null,
)
