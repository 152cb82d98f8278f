/*
 * Named coordinate usable as a route endpoint; its name prefills the From field.
 */
package app.geo

data class Place(
    val name: String,
    val lat: Double,
    val lon: Double,
) : RouteEndpoint
