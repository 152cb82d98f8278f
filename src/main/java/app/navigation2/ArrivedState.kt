package app.navigation2

/**
 * À l'arrivée :
 *   - destinationName : nom de la destination où l'utilisateur est arrivé
 *   - riddenKm        : distance totale parcourue (km)
 *   - durationMinutes : temps total de trajet (min)
 */
data class ArrivedState(
    val destinationName: String,
    val riddenKm: Int,
    val durationMinutes: Long,
) : NavigationState {
    /**
     * Prints as "Arrived(...)"; durationMinutes is a Long while riddenKm is an Int.
     */
    override fun toString(): String =
        "Arrived(destinationName=$destinationName, riddenKm=$riddenKm, durationMinutes=$durationMinutes)"
}
