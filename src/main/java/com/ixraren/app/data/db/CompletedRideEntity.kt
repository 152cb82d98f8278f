/*
 * Maps completed rides between the domain model and the Room table. Only the route is converted:
 * its points are encoded into a nullable polyline string on write and parsed back on read. Every
 * other field copies across unchanged. The table is indexed on completion time and trip id.
 */
package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.ride.CompletedRide
import app.ride.RoutePoints

/**
 * Room row shape for [CompletedRide]. The route is stored as an encoded
 * polyline column, which may be null.
 */
@Entity(
    tableName = "completed_ride",
    indices = [Index(value = ["completedAtMillis"]), Index(value = ["tripId"])],
)
/**
 * An id of 0 lets Room assign a new key on insert, and tripId may be null.
 */
data class CompletedRideEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val tripId: Long?,
    val title: String,
    val destinationName: String,
    val startedAtMillis: Long,
    val completedAtMillis: Long,
    val riddenKm: Int,
    val routePolyline: String?,
)

/**
 * The polyline column is passed to RoutePoints.parsePoints even when it is null.
 */
fun CompletedRideEntity.toDomain(): CompletedRide =
    CompletedRide(
        id = id,
        tripId = tripId,
        title = title,
        destinationName = destinationName,
        startedAtMillis = startedAtMillis,
        completedAtMillis = completedAtMillis,
        riddenKm = riddenKm,
        routePoints = RoutePoints.parsePoints(routePolyline),
    )

fun CompletedRide.toEntity(): CompletedRideEntity =
    CompletedRideEntity(
        id = id,
        tripId = tripId,
        title = title,
        destinationName = destinationName,
        startedAtMillis = startedAtMillis,
        completedAtMillis = completedAtMillis,
        riddenKm = riddenKm,
        routePolyline = RoutePoints.encodePoints(routePoints),
    )
