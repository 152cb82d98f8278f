package com.ixraren.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room shape of the bike profile.
 *
 * `fuel_fraction` = 0.. 1; `fuel_set_epoch_day` = last fill (epoch day).
 * `photo_path` = path of the bike's image, or null.
 */
@Entity(tableName = "bike_profile")
data class BikeProfileEntity(
    @PrimaryKey val id: Long,
    val model: String,
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val fuelFraction: Double,
    val reserveFraction: Double,
    val fuelSetEpochDay: Long? = null,
    val brand: String? = null,
    val photoPath: String? = null
)
