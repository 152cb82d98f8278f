package app.model

/** A computed route: the polyline as (lat, lon) pairs, its length and riding time, how long the
 *  computation took, and the turn steps along it. */
data class FixModel(
    val polyline: List<Pair<Double, Double>>,
    val distanceKm: Double,
    val timeMinutes: Long,
    val loadTimeMs: Long,
    val turnSteps: List<TurnStep>,
) {
    val totalMeters: Double get() = distanceKm * 1000.0
}
