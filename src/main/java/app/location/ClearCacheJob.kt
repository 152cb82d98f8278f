package app.location

/**
 * Clears the view model's cached data, then drops its route job reference.
 */
private suspend fun clearCache(viewModel: TrackingViewModel) {
    viewModel.clearCachedData()
    viewModel.routeJob = null
}
