/*
 * Applies a picked destination to the view model's draft, recomputes the route only when the name
 * or coordinates differ, then calls onDone.
 */
package app.ride2

class PlaceUpdater(
    private val place: Triple<String, Double, Double>?,
    private val viewModel: NavigationViewModel,
    private val onDone: () -> Unit
) {

    fun update() {
        // A null place returns without calling onDone.
        place ?: return

        val (name, lat, lon) = place

        val current = viewModel.placeFlow.value

        if (name != current.destinationName || lat != current.destinationLat || lon != current.destinationLon) {
            // The old route values are cleared before the new route is computed.
            viewModel.placeFlow.value = current.copy(
                destinationName = name,
                destinationLat = lat,
                destinationLon = lon,
                distanceKm = null,
                ridingMinutes = null,
                routePoints = emptyList()
            )
            viewModel.calculateRoute()
        }
        onDone()
    }

}
