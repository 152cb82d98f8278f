/*
 * Preformatted text labels for one history entry and its route as latitude/longitude pairs.
 */
package app.history

data class HistoryRow(
  val id: Long,
  val title: String,
  val distanceLabel: String,
  val durationLabel: String,
  val completedLabel: String,
  val routePoints: List<Pair<Double, Double>>
)
