/*
 * Carries one search hit's name, region, coordinates and source, plus a distance, direction and
 * offline-routing flag that may each be null.
 */
package app.geo

data class SearchResult(
    @JvmField val name: String,
    @JvmField val region: String,
    @JvmField val lat: Double,
    @JvmField val lon: Double,
    @JvmField val distanceKm: Int?,
    @JvmField val direction: String?,
    @JvmField val source: ResultSource,
    @JvmField val routableOffline: Boolean?,
)
