package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A destination saved by the rider. */
@Entity(tableName = "rider_place")
data class RiderPlaceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val category: String,
    val name: String,
    val area: String,
    val lat: Double,
    val lon: Double,
    val createdAt: Long,
)
