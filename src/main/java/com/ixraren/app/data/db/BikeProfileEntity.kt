package com.ixraren.app.data.db

import androidx.room.ColumnInfo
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
    @ColumnInfo(name = "tank_litres") val tankLitres: Double,
    @ColumnInfo(name = "mileage_km_per_l") val mileageKmPerL: Double,
    @ColumnInfo(name = "fuel_fraction") val fuelFraction: Double,
    @ColumnInfo(name = "reserve_fraction") val reserveFraction: Double,
    @ColumnInfo(name = "fuel_set_epoch_day") val fuelSetEpochDay: Long? = null,
    val brand: String? = null,
    @ColumnInfo(name = "photo_path") val photoPath: String? = null
)
