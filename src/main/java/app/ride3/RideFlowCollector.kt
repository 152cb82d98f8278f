package app.ride3

import app.map2.PoiTrust
import app.ride.RiderIdentity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the route preview's background flows: [kind] 1 the flagged POI keys, 2 the POI
 * confirmations by key, 3 the signed-in rider (null when signed out).
 */
internal class RideFlowCollector(private val viewModel: RideViewModel, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> viewModel.flaggedKeys = value as Set<String>
            2 -> viewModel.trustByKey = value as Map<String, PoiTrust>
            else -> {
                val identity = value as RiderIdentity?
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    signedIn = identity != null,
                    myUid = identity?.uid,
                )
            }
        }
    }
}

/** Loads who has joined the shared ride [rideId] into the preview's roster. */
internal class ShareRideQuery(private val viewModel: RideViewModel, private val rideId: String) {
    suspend operator fun invoke() {
        val riders = viewModel.rideShare.listRiders(rideId)
        viewModel._uiState.value = viewModel._uiState.value.copy(roster = riders)
    }
}
