package app.geo

/** Online results not already shown by the bundled list, mapped + sorted. */
internal fun SearchViewModel.dedupeRecents(
    recents: List<GeocodeResult>,
    bundledLower: Set<String>,
): List<SearchResult> = recents
    .filter { it.name.lowercase() !in bundledLower }
    .map { toPlaceResult(it.name, it.context, it.lat, it.lon, ResultSource.ONLINE) }
    .sortedWith(compareBy<SearchResult> { it.routableOffline == false }.thenBy { it.distanceKm ?: Int.MAX_VALUE })
