package app.home

/** Passes the value to the repository's fuel-fraction update. */
class SetReserveJob(
    private val viewModel: HomeViewModel,
    private val fraction: Double,
) {
    suspend fun run() {
        // The value is forwarded as given; no bounds check or conversion happens here.
        viewModel.repository.updateFuelFraction(fraction)
    }
}
