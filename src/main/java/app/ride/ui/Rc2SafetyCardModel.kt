package app.ride.ui

/**
 * Content of a safety card: status, headline, consequence text and an optional action label.
 */
data class Rc2SafetyCardModel(
    val status: StatusLevel,
    val headline: String,
    val consequence: String,
    val actionLabel: String?
)
