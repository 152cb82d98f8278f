/*
 * Display data for one trip: title, label texts and a joined flag.
 */
package app.history

data class MissedRow(
  val tripId: Long,
  val title: String,
  val plannedLabel: String,
  val whenLabel: String,
  val joined: Boolean
)
