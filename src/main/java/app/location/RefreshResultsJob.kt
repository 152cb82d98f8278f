package app.location

import ahead.AheadItem
import app.map2.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds items along the route for the category on the Default dispatcher, keeps the first eight
 * and maps each to device info using the view model's track maps. When the category still matches,
 * aheadUi gets loading set to false and its results replaced. When it no longer matches, aheadUi
 * stays unchanged.
 */
private suspend fun refreshResults(
    viewModel: TrackingViewModel,
    items: List<AheadItem>,
    category: ServiceType
) {
    val filtered = withContext(Dispatchers.Default) {
        viewModel.offlineAhead.findAlongRoute(items, category, 6).take(8)
    }.map { poi ->
        poi.toDeviceInfo(viewModel.tracksById, viewModel.tracksByIdView)
    }
    val state = viewModel.aheadUi.value
    // Ignore results that arrive after the user switched to another category.
    if (state.category == category) {
        viewModel.aheadUi.value = viewModel.aheadUi.value.copy(loading = false, results = filtered)
    }
}
