package app.ride3

import java.time.LocalDate
import java.time.ZoneId

/** Traffic refresh behind the route preview: updates the traffic time, delay,
 *  basis and spans, then checks other departure times when the delay is large
 *  enough. Nothing changes when the traffic lookup gives no answer. */
internal class TrafficRefreshJob(
    private val viewModel: RideViewModel,
    private val lastMinutes: Long,
) {
    suspend operator fun invoke() {
        // For a future trip date ask for traffic at 09:00 that day; otherwise null (now).
        val arrival = viewModel.plannedDay?.takeIf { it.isAfter(LocalDate.now()) }?.atTime(9, 0)?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
        val verdict = viewModel.traffic.findDeparture(
            viewModel.destLat, viewModel.destLon,
            viewModel.originLat, viewModel.originLon,
            arrivalAt = arrival,
        ) ?: return
        // Scale the plain estimate by live / free-flow, clamped to 1..4; 1 when free-flow is unknown.
        val trafficMinutes = java.lang.Math.round(
            lastMinutes * (if (verdict.freeFlowMinutes <= 0) 1.0 else (verdict.liveMinutes.toDouble() / verdict.freeFlowMinutes).coerceIn(1.0, 4.0)),
        )
        // With lastMinutes 40, live 60 and free-flow 40, the ratio 1.5 gives 60 traffic minutes
        // and a 20-minute delay. A ratio under 1 is raised to 1, so traffic never shortens the
        // estimate.
        val delayMinutes = (trafficMinutes - lastMinutes).toInt().coerceAtLeast(0)
        viewModel.uiState.value = viewModel.uiState.value.copy(
            trafficMinutes = trafficMinutes,
            trafficDelayMinutes = delayMinutes,
            trafficBasis = verdict.basis,
            // Spans only for a LIVE answer, matched against the current route polyline.
            trafficSpans = if (verdict.basis != app.traffic.TrafficMode.LIVE) emptyList()
            else viewModel.routeFix?.let { model ->
                val jams = verdict.jams.map { j ->
                    app.ride.RouteMatcher.Jam(j.startLat, j.startLon, j.endLat, j.endLon, j.heavy)
                }
                // Spans use the route stored when the answer arrives. If no route is stored, there
                // are no spans.
                app.ride.RouteMatcher.buildSpans(model.polyline, jams)
            } ?: emptyList(),
        )
        // Check other departure times only when the delay is at least 5 minutes
        // and at least 10% of the traffic-aware trip time.
        if (delayMinutes >= 5 &&
            delayMinutes * 100 >= trafficMinutes.toInt() * 10
        ) {
            // At 60 traffic minutes, a 5-minute delay fails the 10% test (500 < 600), while 6
            // minutes passes.
            viewModel.loadTimeSlots(verdict.liveMinutes)
        }
    }
}
