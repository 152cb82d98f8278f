package app.bike.ui

import app.ride.BikeProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class BikeStateLoader(
    private val route: BikesViewModel,
    private val totalPages: (BikeProfile) -> BikeProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = profileMutex.withLock {
        // Only the first emitted profile is used, with the default when the flow ends without one.
        // The transformed result is then saved.
        val bikeProfile = route.repository.observeBikeProfile().firstOrNull()
            ?: BikeProfile.DEFAULT
        val repository = route.repository
        repository.saveBikeProfile(totalPages(bikeProfile))
    }

    private companion object {
        private val profileMutex = Mutex()
    }
}
