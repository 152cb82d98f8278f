/*
 * History state for one year: totals, ride rows and missed-trip rows.
 */
package app.history

import app.ride.RideStats

data class Rides(
  val year: Int,
  val stats: RideStats,
  val rows: List<HistoryRow>,
  val missed: List<MissedRow>
) : RideHistoryState
