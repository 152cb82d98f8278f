package app.ride3

import android.content.Context
import app.location.TimedFix
import app.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RideRefreshJob(
    private val owner: RideViewModel,
    private val context: Context,
) {
    suspend fun run(): Unit {
        // Stops load first, so every route search started below includes them.
        owner.loadTripStops()

        // A device fix is looked up only without an origin override. With no fix, the fallback
        // origin stays and the UI shows the location as unavailable.
        if (!owner.hasOrigin) {
            val fix: TimedFix? = withContext(Dispatchers.IO) {
                LocationLookupStep(owner, context).run()
            }
            if (fix != null) {
                owner.originLat = fix.lat
                owner.originLon = fix.lon
            } else {
                val current: RoutePreviewUiState = owner.uiState.value
                owner.uiState.value = current.copy(originUnavailable = true)
            }
        }

        // The routing engine's state is a hot flow, so this keeps collecting until the job is cancelled.
        owner.routing.loadState.collect { state ->
            owner.uiState.value = owner.uiState.value.copy(brain = state)
            // A route can only be searched once the graph is ready.
            if (state == LoadState.READY) owner.startRouteSearch(owner.uiState.value.mode)
        }
    }
}
