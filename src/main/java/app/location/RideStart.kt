package app.location

import app.model.FixModel
import app.model.ModelPolicy

/** What starts a navigation session: the computed route, the destination, the route mode, the
 *  fuel range at the start (km) and the trip it belongs to (null for a ride without a trip). */
data class RideStart(
    val route: FixModel,
    val name: String,
    val lat: Double,
    val lon: Double,
    val mode: ModelPolicy,
    val rangeKm: Int,
    val id: Long?,
)
