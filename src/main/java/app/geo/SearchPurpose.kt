package app.geo

/**
 * Why the search (or pick-on-map) screen was opened: to choose the ride's destination or to add a
 * stop. [value] (also [key]) is what the `purpose` route argument carries.
 */
enum class SearchPurpose(val value: String) {
    Destination("destination"),
    Stop("stop");

    val key: String get() = value

    companion object {
        /** The purpose named by a route argument; a missing or unknown one means Destination. */
        @JvmStatic
        fun fromRoute(value: String?): SearchPurpose = entries.firstOrNull { it.value == value } ?: Destination
    }
}

/** The same enum under the other names the navigation code uses. */
typealias Purpose = SearchPurpose
typealias RidePurpose = SearchPurpose
