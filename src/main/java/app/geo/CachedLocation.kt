/*
 * Holds a coordinate pair together with its resolved place name.
 */
package app.geo

data class CachedLocation(
    val lat: Double,
    val lon: Double,
    val name: PlaceName,
) {
    override fun toString(): String = "Cached(lat=$lat, lon=$lon, name=$name)"
}
