package app.location

import kotlinx.coroutines.delay

/**
 * Until cancelled, checks right away and then waits 300000 ms between checks, loading route
 * conditions only while riding and online.
 */
private suspend fun poll(viewModel: TrackingViewModel) {
    while (true) {
        val nav = viewModel.session.navStateView.value
        if (nav is RidingState && viewModel.connectivity.online.value) {
            viewModel.loadRouteConditions(nav)
        }
        // Poll every five minutes.
        delay(300000L)
    }
}
