/*
 * Immutable place record pairing a name and context text with coordinates.
 */
package app.geo

data class Place(val name: String, val context: String, val lat: Double, val lon: Double)
