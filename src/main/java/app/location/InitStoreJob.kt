package app.location

import android.content.Context

/**
 * Replays every route the location source emits for the application context, suspending until that
 * flow ends.
 */
private suspend fun initStore(viewModel: TrackingViewModel, context: Context) {
    viewModel.locationSource.observe(context.applicationContext).collect { route ->
        viewModel.replayTrack(route)
    }
}
