package app.startup

import app.ride.RidingPreferences

/**
 * Saves the rider's preferences through the view model's repository.
 */
class UpdateBikeContinuation(
    val viewModel: BikeStateViewModel,
    val bikePreferences: RidingPreferences,
) {
    /**
     * Suspends until the save returns. Any failure propagates to the caller.
     */
    suspend fun run() {
        viewModel.repository.savePreferences(bikePreferences)
    }
}
