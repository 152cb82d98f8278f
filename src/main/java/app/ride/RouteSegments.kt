package app.ride

/**
 * Shapes for the route preview's fuel/dry stretch planning.
 */
object RouteSegments {
    /** A dry run of [lengthKm] km after the place [afterName]. */
    data class DryStretch(val afterName: String?, val lengthKm: Double)

    /** A fuel stop [alongKm] km along the route. */
    data class FuelStop(val name: String?, val alongKm: Double)
}
