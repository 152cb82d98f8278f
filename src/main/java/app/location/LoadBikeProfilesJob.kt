package app.location

/**
 * Copies each profile emitted by flags into the UI state's bikeProfile.
 */
private suspend fun loadBikeProfiles(viewModel: TrackingViewModel) {
    viewModel.flags.observe().collect { profile ->
        viewModel.updateUI { it.copy(bikeProfile = profile) }
    }
}
