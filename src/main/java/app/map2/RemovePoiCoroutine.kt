/*
 * Suspending step that removes one place through the view model's riderPlaces.
 */
package app.map2

internal suspend fun removePoiCoroutine(viewModel: PoiMapViewModel, poi: Poi) {
    viewModel.riderPlaces.removePlace(poi)
}
