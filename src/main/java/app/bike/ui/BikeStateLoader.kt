package app.bike.ui

import app.ride.BikeProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BikeStateLoader(
    private val viewModel: BikesViewModel,
    private val edit: (BikeProfile) -> BikeProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = profileMutex.withLock {
        // Only the first emitted profile is used, with the default when the flow ends without one.
        // The edited profile is then saved.
        val bikeProfile = viewModel.repository.observeBikeProfile().firstOrNull()
            ?: BikeProfile.DEFAULT
        viewModel.repository.saveBikeProfile(edit(bikeProfile))
    }

    private companion object {
        private val profileMutex = Mutex()
    }
}
