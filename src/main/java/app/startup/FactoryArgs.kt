package app.startup

import app.ride.BikeProfile

/**
 * Saves the bike profile built from the form state, then runs the completion callback.
 */
class FactoryArgs(
    val viewModel: BikesViewModel,
    val formState: BikeFormState,
    val fuelFraction: Double,
    val mileageKmPerL: Double,
    val onSetupComplete: () -> Unit,
) {
    suspend fun run() {
        // A blank model name is stored as "My bike".
        val profile = BikeProfile(
            model = formState.model.ifBlank { "My bike" },
            tankLitres = formState.tankLitres() ?: BikeProfile.DEFAULT.tankLitres,
            fuelFraction = fuelFraction,
            mileageKmPerL = mileageKmPerL,
            brand = formState.brand,
        )
        // The callback runs only after the save returns. If the save throws, setup is never
        // reported complete.
        viewModel.repository.saveBikeProfile(profile)
        onSetupComplete()
    }
}
