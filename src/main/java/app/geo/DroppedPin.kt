/*
 * Immutable record of a dropped pin: coordinates, whole-kilometre distance, direction label and
 * optional name.
 */
package app.geo

data class DroppedPin(
    @JvmField val lat: Double,
    @JvmField val lon: Double,
    @JvmField val distanceKm: Int,
    @JvmField val direction: String,
    @JvmField val routableOffline: Boolean?,
    @JvmField val name: String? = null,
)
