package app.map2

/** How a POI flag reads to a rider: good news, a caution, or neutral. */
enum class SafetyLevel {
    GOOD,
    CAUTION,
    NEUTRAL,
}

/** The same tone under the name PoiFlag and PoiFlags use. */
typealias HomeSummary = SafetyLevel
