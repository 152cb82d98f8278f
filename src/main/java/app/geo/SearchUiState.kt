/*
 * Immutable snapshot of the search screen, changed through copy; defaults give an empty query,
 * current location as origin and the TO field active.
 */
package app.geo

data class SearchUiState(
    val query: String = "",
    val riderResults: List<SearchResult> = emptyList(),
    val onlineResults: List<SearchResult> = emptyList(),
    val recents: List<SearchResult> = emptyList(),
    val searchingOnline: Boolean = false,
    val offline: Boolean = false,
    val showCoverageHint: Boolean = false,
    val origin: Origin = Origin.CURRENT_LOCATION,
    val currentPlaceName: String? = null,
    val destination: Place? = null,
    val activeField: Direction? = Direction.TO,
    val originResolved: Boolean = false,
)
