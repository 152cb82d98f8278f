package stops

/**
 * Why a route could not be built, as shown to the rider: [message] names the unreachable stops
 * (or says none is), and [retryable] is true when every stop is reachable, so trying again may work.
 */
data class RouteSummary(val message: String, val retryable: Boolean)
