package app.bike.ui

import app.ride.ui.Photo

/** Everything Bike Detail shows. */
data class Bike(
    val model: String,
    val photo: Photo,
    val brand: String?,
    /** Reach on the current fuel level. */
    val rangeKm: Int,
    val fullRangeKm: Int,
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val reservePercent: Int,
    /** Ridden with us, not the odometer. */
    val riddenWithUsKm: Int,
    val ridesWithUs: Int,
    /** The fuel level was never set. */
    val fuelNeverSet: Boolean,
) : BikeDetailState
