package app.geo

/** One end of a planned route: the rider's current position or a named [Place]. */
sealed interface RouteEndpoint {
    companion object {
        val CURRENT_LOCATION: RouteEndpoint get() = CurrentLocation
    }
}

/** The rider's live position as the route's start. */
data object CurrentLocation : RouteEndpoint

/** The search screen's origin field holds a [RouteEndpoint]. */
typealias Origin = RouteEndpoint
typealias Endpoint = RouteEndpoint
typealias CurrentLocationOrigin = CurrentLocation
typealias NoOrigin = CurrentLocation
