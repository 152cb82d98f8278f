package app.location

/**
 * For each events emission, reapplies the view model's session settings, then publishes those
 * events as visibleEvents.
 */
private suspend fun observeSettings(viewModel: TrackingViewModel) {
    viewModel.session.eventsView.collect { events ->
        viewModel.session.applyEventSettings(viewModel.sessionSettings)
        viewModel.updateUI { it.copy(visibleEvents = events) }
    }
}
