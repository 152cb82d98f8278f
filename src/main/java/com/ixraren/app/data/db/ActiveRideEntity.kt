package com.ixraren.app.data.db

import androidx.room.ColumnInfo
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
    @ColumnInfo(name = "trip_id")
    val tripId: Long?,
    @ColumnInfo(name = "destination_name")
    val destinationName: String,
    @ColumnInfo(name = "destination_lat")
    val destinationLat: Double,
    @ColumnInfo(name = "destination_lon")
    val destinationLon: Double,
    val mode: String,
    @ColumnInfo(name = "range_km_at_start")
    val rangeKmAtStart: Int,
    @ColumnInfo(name = "travelled_km")
    val travelledKm: Double,
    @ColumnInfo(name = "started_at_millis")
    val startedAtMillis: Long,
    @ColumnInfo(name = "last_lat")
    val lastLat: Double,
    @ColumnInfo(name = "last_lon")
    val lastLon: Double,
    @ColumnInfo(name = "via_lat")
    val viaLat: Double?,
    @ColumnInfo(name = "via_lon")
    val viaLon: Double?,
) {
    companion object {
        const val SINGLE_ROW_ID = 0
    }
}
