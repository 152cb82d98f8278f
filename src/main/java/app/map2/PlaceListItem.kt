package app.map2

/**
 * One row of the places list.
 */
data class PlaceListItem(
    val poi: Poi,
    val distanceKm: Double?,
    val direction: String?,
    val confirmed: Boolean,
    val flags: ArrayList<String>,
    val riderAdded: Boolean,
)
