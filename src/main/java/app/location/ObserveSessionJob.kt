package app.location

import kotlinx.coroutines.flow.map

/**
 * Mirrors the session's navigation state into the UI state. Each emission is cast to RidingState,
 * so any other state, and null, becomes null. In that case every riding field is cleared, guidance
 * becomes DISABLED, availableWindow becomes 0 and the device list becomes empty. A RidingState
 * copies its speed, distances, guidance, instruction, location, ETA, event filter, nearest event,
 * window and devices field for field, and UI fields outside this set keep their values.
 */
private suspend fun observeSession(viewModel: TrackingViewModel) {
    viewModel.session.navStateView.map { it as? RidingState }.collect { nav ->
        viewModel.updateUI { state ->
            if (nav == null) {
                state.copy(
                    speed = null,
                    totalDistance = null,
                    guidance = GuidanceState.DISABLED,
                    currentInstruction = null,
                    lastLocation = null,
                    instructionDistance = null,
                    etaMinutes = null,
                    eventTypeFilter = null,
                    nearestEvent = null,
                    availableWindow = 0f,
                    deviceInfos = emptyList(),
                )
            } else {
                state.copy(
                    speed = nav.speedKmh,
                    totalDistance = nav.totalDistance,
                    guidance = nav.guidance,
                    currentInstruction = nav.currentInstruction,
                    lastLocation = nav.lastLocation,
                    instructionDistance = nav.instructionDistance,
                    etaMinutes = nav.etaMinutes,
                    eventTypeFilter = nav.eventTypeFilter,
                    nearestEvent = nav.nearestEvent,
                    availableWindow = nav.availableWindow,
                    deviceInfos = nav.deviceInfos,
                )
            }
        }
    }
}
