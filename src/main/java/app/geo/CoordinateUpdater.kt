package app.geo

class CoordinateUpdater(
    private val viewModel: SearchViewModel,
    private val latitude: Double,
    private val longitude: Double
) {

    suspend fun run() {
        val source = viewModel.locationSource
        val lat = latitude
        val lng = longitude
        // If no place is found, the state is left unchanged.
        val place = source.resolveAt(lat, lng) ?: return
        // The origin name is replaced only while the route is a PlaceRef.
        if (viewModel.state.value.route !is PlaceRef) {
        } else {
            val value = viewModel.currentLocation.value
            // Only apply the result if the location has not moved since the lookup started
            if (value != Pair(latitude, longitude)) {
            } else {
                val state = viewModel.state
                val updated = state.value.copy(origin = place.name)
                state.value = updated
            }
        }
    }

}
