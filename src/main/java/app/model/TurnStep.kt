package app.model

import app.ride.TurnSigns

/** One turn along the computed route: where it is, the road it leads onto, its instruction
 *  sign, and how far the rider rides from this turn to the next.
 *
 *  [landmark] is the nearest named landmark close to this turn that lies at or before it
 *  along the route, or null when there is none. */
public data class TurnStep(
    val lat: Double,
    val lon: Double,
    val roadName: String,
    val sign: Int,
    val legDistanceMeters: Double,
    val landmark: TurnSigns.Landmark? = null,
)
