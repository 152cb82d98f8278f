package app.map2

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Marks a place already at the state's spot as the duplicate; otherwise hands
 * over to [searchCategory].
 */
suspend fun PlacesViewModel.poiStateJob(
    activeCategory: ServiceType,
    activePoi: AddPlaceUiState,
    stateFlow: MutableStateFlow<AddPlaceUiState>,
    onResult: () -> Unit,
) {
    val location = activePoi
    // The search only runs when no place of this category is found at the spot.
    val found = findNearest(activeCategory, location.lat, location.lon)
    if (found != null) {
        stateFlow.value = stateFlow.value.copy(duplicate = found)
    } else {
        searchCategory(activeCategory) { onResult() }
    }
}
