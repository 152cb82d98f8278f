package app.map2

/**
 * All the data the POI map screen needs at any moment, in a single immutable snapshot.
 *
 *  - [trustByKey] / [flagsByKey] — crowd confirmations and quality flags, keyed
 *    by "category|lat|lon".
 *  - Selection fields (`selected`, `selectedTrust`, …) — the POI currently
 *    selected, if any.
 */
data class PoiMapState(
    @JvmField val filter: ServiceType?,
    @JvmField val pois: List<Poi>,
    @JvmField val listItems: List<PlaceListItem>,
    @JvmField val trustByKey: Map<String, PoiTrust>,
    @JvmField val flagsByKey: Map<String, Set<String>>,
    @JvmField val selected: Poi?,
    @JvmField val selectedTrust: PoiTrust?,
    @JvmField val selectedFlags: Set<String>,
    @JvmField val selectedDistanceKm: Double?,
    @JvmField val selectedDirection: String?,
    @JvmField val ready: Boolean,
    @JvmField val hasLocation: Boolean,
    @JvmField val riderLat: Double?,
    @JvmField val riderLon: Double?
)

/**
 * State of adding a place: the step on screen, the spot, its category, name
 * and area, and the progress flags.
 */
data class AddPlaceUiState(
    val step: AddPlaceStep,
    val lat: Double,
    val lon: Double,
    val category: ServiceType?,
    val name: String,
    val area: String,
    val areaLoading: Boolean,
    val saving: Boolean,
    /** The place already at this spot, when there is one — adding would duplicate it. */
    val duplicate: Poi?,
)
