package app.ride2

import app.model.RouteEngine

/**
 * Input order is kept, and an empty list yields an empty list.
 */
class RouteFilter(
    private val points: List<Waypoint>,
    private val routing: RouteEngine
) {
    // Keeps only the points the routing engine explicitly reports as not near a road.
    fun filter(): List<Waypoint> = points.filter { routing.isNearRoad(it.lat, it.lon) == false }
}
