/*
 * Bundles one bike's range, fuel and tank figures, with an optional photo path and brand, into one
 * immutable value.
 */
package app.home

import app.ui.FuelState
import app.ui.fuel.FuelLevel

/**
 * fuelSetEpochDay, bikePhotoPath and bikeBrand may be null, and equality and copy cover all twelve
 * fields.
 */
data class HomeUiState(
    val bikeModel: String,
    val rangeKm: Int,
    val fullRangeKm: Int,
    val fuelLevel: FuelLevel,
    val fuelState: FuelState,
    val fuelSetEpochDay: Long?,
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val reserveFraction: Double,
    val fuelFraction: Double,
    val bikePhotoPath: String?,
    val bikeBrand: String?,
)
