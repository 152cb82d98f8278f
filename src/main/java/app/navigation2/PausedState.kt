package app.navigation2

import app.location.MotionMode

/**
 * Quand la navigation est mise en pause :
 *   - destinationName : même nom de destination
 *   - remainingKm     : distance restante
 *   - rangeLeftKm     : autonomie restante
 *   - reason          : raison de la pause
 */
data class PausedState(
    val destinationName: String,
    val remainingKm: Int,
    val rangeLeftKm: Int,
    val reason: MotionMode,
) : NavigationState {
    /**
     * Prints as "Paused(...)"; reason is printed through the MotionMode's own toString.
     */
    override fun toString(): String =
        "Paused(destinationName=$destinationName, remainingKm=$remainingKm, rangeLeftKm=$rangeLeftKm, reason=$reason)"
}
