package app.home

/**
 * Calls the view model's clear action with the given values and returns its result.
 */
class ClearFuelEpochJob(
    private val viewModel: HomeViewModel,
    private val epochDay: Long,
    private val bikeId: String,
) {
    /**
     * Every run passes the same epochDay and bikeId captured at construction.
     */
    suspend fun run() = viewModel.actions.clearFuelEpoch(epochDay, bikeId)
}
