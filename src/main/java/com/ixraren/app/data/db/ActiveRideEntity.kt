package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single persisted in-flight ride snapshot.
 *
 * [id] defaults to [SINGLE_ROW_ID]. [tripId] is null when the ride is not
 * tied to a trip.
 */
@Entity(tableName = "active_ride")
data class ActiveRideEntity(
    @PrimaryKey
    val id: Int = SINGLE_ROW_ID,
    val tripId: Long?,
    val destinationName: String,
    val destinationLat: Double,
    val destinationLon: Double,
    val mode: String,
    val rangeKmAtStart: Int,
    val travelledKm: Double,
    val startedAtMillis: Long,
    val lastLat: Double,
    val lastLon: Double,
    val viaLat: Double?,
    val viaLon: Double?,
) {
    companion object {
        const val SINGLE_ROW_ID = 0
    }
}
