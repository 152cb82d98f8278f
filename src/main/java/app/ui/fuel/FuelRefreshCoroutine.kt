/*
 * Writes a new fuel fraction through the view model's repository.
 */
package app.ui.fuel

suspend fun refreshFuelFraction(
    value: FuelPlannerViewModel,
    asDouble: Double,
) {
    val validityState = value.repository
    validityState.updateFuelFraction(asDouble)
}
