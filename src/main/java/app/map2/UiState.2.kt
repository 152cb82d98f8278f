package app.map2

/**
 * State of adding a place: the step on screen, the spot, its category, name
 * and area, and the progress flags.
 */
data class UiState(
    val step: Step,
    val lat: Double,
    val lon: Double,
    val category: ServiceType?,
    val name: String,
    val area: String,
    val areaLoading: Boolean,
    val saving: Boolean,
    /** The place already at this spot, when there is one — adding would duplicate it. */
    val duplicate: Poi?,
)
