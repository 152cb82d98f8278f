package app.location

/**
 * Copies each value emitted by trust into the UI state's trustedDevices.
 */
private suspend fun loadRides(viewModel: TrackingViewModel) {
    viewModel.trust.observe().collect { trusted ->
        viewModel.updateUI { it.copy(trustedDevices = trusted) }
    }
}
