package app.map2

/** A point of interest: position, category, name and optional details. */
data class Poi(
    val lat: Double,
    val lon: Double,
    val category: ServiceType,
    val name: String,
    val detail: String? = null,
    val riderAdded: Boolean = false,
    val area: String? = null,
)
