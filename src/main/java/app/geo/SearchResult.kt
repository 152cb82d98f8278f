package app.geo

/**
 * Data class equality covers every field, including source and the nullable distance, direction
 * and routing flag.
 */
data class SearchResult(
    val name: String,
    val region: String,
    val lat: Double,
    val lon: Double,
    val distanceKm: Int?,
    val direction: String?,
    val source: ResultSource,
    val routableOffline: Boolean?,
)
