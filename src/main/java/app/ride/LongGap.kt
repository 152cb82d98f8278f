package app.ride

/** A long gap of [gapKm] km after the place [afterName]. */
data class LongGap(val afterName: String?, val gapKm: Double) :
    RouteItem
