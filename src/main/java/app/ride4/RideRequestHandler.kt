/*
 * Picks the view model loader that matches the concrete RideKey type and stores the returned state
 * in _uiState.
 */
package app.ride4

internal class RideRequestHandler(private val repository: RideDetailViewModel, private val request: RideKey) {
    suspend fun handle() {
        repository._uiState.value =
            when (request) {
                is LocalRideKey -> repository.loadLocalRide(request)
                is SharedRideRef -> repository.loadSharedRide(request)
                is CompletedRideKey -> repository.loadCompletedRide(request)
            }
    }
}
