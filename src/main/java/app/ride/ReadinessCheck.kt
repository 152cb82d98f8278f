package app.ride

/** One check: which plan section it's about, a state, and the shown words. */
data class ReadinessCheck(
    val dimension: PlanSection,
    val level: ReadinessState,
    val headline: String,
    val detail: String
)
