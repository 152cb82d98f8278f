/*
 * Shares a fixed draft and stores the result as the view model's route state.
 */
package app.ride2

class PlaceRouteLoader(
    private val viewModel: NavigationViewModel,
    private val place: CreateRideDraft
) {
    suspend fun load() {
        viewModel.routeFlow.value = viewModel.publisher.shareRide(place)
    }
}
