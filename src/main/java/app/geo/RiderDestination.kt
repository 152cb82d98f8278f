/*
 * Holds a named destination's coordinates and region as an immutable value compared by its fields.
 */
package app.geo

data class RiderDestination(
    val name: String,
    val lat: Double,
    val lon: Double,
    val region: String,
)
