package app.ride

/**
 * A refuel stop [alongKm] km along the route.
 */
data class RefuelAt(val name: String?, val alongKm: Double) : RouteItem
