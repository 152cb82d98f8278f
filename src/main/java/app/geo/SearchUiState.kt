package app.geo

/**
 * Defaults describe an empty search from the current location, with the destination field active.
 */
data class SearchUiState(
    val query: String = "",
    val riderResults: List<Place> = emptyList(),
    val onlineResults: List<Place> = emptyList(),
    val recents: List<Place2> = emptyList(),
    val searchingOnline: Boolean = false,
    val offline: Boolean = false,
    val showCoverageHint: Boolean = false,
    val origin: Origin = Origin.CURRENT_LOCATION,
    val currentPlaceName: String? = null,
    val destination: Place2? = null,
    val activeField: Direction? = Direction.END,
    val originResolved: Boolean = false,
)
