package app.navigation2

/**
 * État juste avant le départ (préparation du trajet) :
 *   - destinationName : nom de la destination sélectionnée
 */
data class StartingState(
    val destinationName: String,
) : NavigationState {
    /**
     * Prints as "Starting(...)" rather than with the class name.
     */
    override fun toString(): String = "Starting(destinationName=$destinationName)"
}
