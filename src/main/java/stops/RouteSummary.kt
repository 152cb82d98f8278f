package stops

/** The stops check of a planned route: the text shown, and whether every stop can be reached. */
data class RouteSummary(val status: String, val allReachable: Boolean)
