package app.home

import app.ride.ui.StatusLevel

/** One-line safety summary for the Home Dashboard, with an optional action label and step. */
data class HomeSafety(
    val status: StatusLevel,
    val headline: String,
    val consequence: String,
    val actionLabel: String?,
    val step: SafetyStep?,
)
