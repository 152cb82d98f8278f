package app.map2

/**
 * A place attribute. [excludesId] names the opposite flag of a pair, such as
 * "fuel available" and "fuel rare".
 */
data class PoiFlag(
    val id: String,
    val labelRes: Int,
    val shortRes: Int,
    val tone: HomeSummary = HomeSummary.NEUTRAL,
    val excludesId: String? = null,
)
