/*
 * Writes one fuel fraction to the bike profile repository.
 */
package app.bike.ui

internal class FuelLevelSaver(private val viewModel: BikesViewModel, private val fuelLevel: Double) {
    suspend operator fun invoke() {
        viewModel.repository.updateFuelFraction(fuelLevel)
    }
}
