package app.home

/**
 * Calls the view model's set action with the given values and returns its result.
 */
class SetFuelEpochJob(
    private val viewModel: HomeViewModel,
    private val epochDay: Long,
    private val bikeId: String,
) {
    /**
     * Values are fixed at construction, so each run repeats the identical call.
     */
    suspend fun run() = viewModel.actions.setFuelEpoch(epochDay, bikeId)
}
