package app.map2

/**
 * All the data the POI map screen needs at any moment, in a single immutable snapshot.
 *
 *  - [trustByKey] / [flagsByKey] — crowd confirmations and quality flags, keyed
 *    by "category|lat|lon".
 *  - Selection fields (`selected`, `selectedTrust`, …) — the POI currently
 *    selected, if any.
 */
internal data class UiState(
    val filter: ServiceType?,
    val pois: List<Poi>,
    val listItems: List<ListItem>,
    val trustByKey: Map<String, PoiTrust>,
    val flagsByKey: Map<String, Set<String>>,
    val selected: Poi?,
    val selectedTrust: PoiTrust?,
    val selectedFlags: Set<String>,
    val selectedDistanceKm: Double?,
    val selectedDirection: String?,
    val ready: Boolean,
    val hasFix: Boolean,
    val riderLat: Double?,
    val riderLon: Double?
)
