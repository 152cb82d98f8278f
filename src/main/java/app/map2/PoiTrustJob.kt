/*
 * Runs the active category's search, passing the callback through unchanged.
 */
package app.map2

suspend fun PlacesViewModel.poiTrustJob(
    activeCategory: ServiceType,
    onResult: () -> Unit,
) {
    searchCategory(activeCategory, onResult)
}
