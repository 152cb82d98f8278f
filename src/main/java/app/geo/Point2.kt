package app.geo

import kotlin.math.hypot

/** A point in a plane (projected coordinates); [distanceTo] is the straight-line distance. */
data class Point2(val x: Double, val y: Double) {
    fun distanceTo(other: Point2): Double = hypot(x - other.x, y - other.y)
}
