package app.bike.ui

import app.ride.BikeProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class BikeStateLoader(
    private val route: BikeViewModel,
    private val totalPages: (BikeProfile) -> BikeProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first emitted profile is used, with the default when the flow ends without one.
        // The transformed result is then saved.
        val bikeProfile = route.repository.observeProfile().firstOrNull()
            ?: BikeProfile.getDefault()
        val repository = route.repository
        repository.saveProfile(totalPages(bikeProfile))
    }
}
