/*
 * Navigation state for a halted route: distances left and the reason it ended.
 */
package app.location

data class Paused(
    val destinationName: String,
    val remainingKm: Int,
    val rangeLeftKm: Int,
    val reason: RouteEnd,
) : NavigationState
