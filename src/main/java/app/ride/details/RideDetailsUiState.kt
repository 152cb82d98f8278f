package app.ride.details

/**
 * A list of entries passed on by [app.update.FlowMapper] (case 5): [kind] tags the state, [entries]
 * are the emitted values and [isShort] is true when there are fewer than three of them.
 */
data class RideDetailsUiState(val kind: Int, val entries: List<*>, val isShort: Boolean)
