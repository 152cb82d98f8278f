package app.geo

class CoordinateUpdater(
    private val viewModel: SearchViewModel,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun run() {
        val source = viewModel.places
        val lat = latitude
        val lng = longitude
        // If no place is found, the state is left unchanged.
        val place = source.resolveAt(lat, lng) ?: return
        // The place name is shown only while the origin is the current location.
        if (viewModel.state.value.origin !is CurrentLocation) {
        } else {
            val value = viewModel.currentLocation.value
            // Only apply the result if the location has not moved since the lookup started
            if (value != Pair(latitude, longitude)) {
            } else {
                val state = viewModel.state
                val updated = state.value.copy(currentPlaceName = place.coarse)
                state.value = updated
            }
        }
    }

}
