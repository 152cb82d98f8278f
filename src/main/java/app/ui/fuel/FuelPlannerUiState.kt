/*
 * Holds one immutable snapshot of fuel-planner values derived from a bike profile for display.
 */
package app.ui.fuel

import app.ui.FuelState

data class FuelPlannerUiState(
    val rangeKm: Int,
    val fullRangeKm: Int,
    val state: FuelState,
    val fuelFraction: Float,
    val fuelLevel: FuelLevel,
    val reserveFraction: Float,
    val tankLitres: Double,
    val mileageKmPerL: Double,
)
