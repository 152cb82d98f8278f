package app.ride

/**
 * One fuel-plan line for a route: [RefuelAt], [LongGap] or [CoveredWindow]. Not sealed: the
 * [CoveredWindow] singleton is a Java class.
 */
interface RouteItem

/** The fuel plan suggests no refuel stop for this route. */
data object NoFuelNeeded : RouteItem

/** There is no route yet to plan fuel on. */
data object NoRouteInfo : RouteItem
