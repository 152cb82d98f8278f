package app.map2

internal suspend fun savePoiCoroutine(viewModel: PoiMapViewModel, poi: Poi) {
    viewModel.riderPlaces.removePlace(poi)
}
