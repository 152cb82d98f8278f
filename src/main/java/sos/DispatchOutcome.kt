package sos

/**
 * Outcome of sending to a single contact over SMS.
 */
data class DispatchOutcome(
    val status: DeliveryStatus,
    val channel: DeliveryChannel?,
)
