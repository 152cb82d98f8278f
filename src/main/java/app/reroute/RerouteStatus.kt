package app.reroute

/** Where a reroute stands: the two states RouteStateSwitchMaps maps. */
enum class RerouteStatus { Rerouting, RerouteFailed }
