package app.geo

/**
 * A null routableOffline is a third state beside true and false.
 */
data class DroppedPin(
    val lat: Double,
    val lon: Double,
    val distanceKm: Int,
    val direction: String,
    val routableOffline: Boolean?,
    val name: String? = null,
)
