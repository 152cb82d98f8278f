package app.home

/** What the Home fuel check needs to show and set the tank level. */
data class FuelCheck(
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val reserveFraction: Double,
    val fuelFraction: Double,
)
