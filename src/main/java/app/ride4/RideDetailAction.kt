package app.ride4

import app.ride.ui.RideAction

/** The single action offered on the detail screen for this ride and viewer. */
data class RideDetailAction(
    val action: RideAction,
    val enabled: Boolean = true,
    val note: String? = null,   // optional supporting text (e.g. disabled reason)
)
