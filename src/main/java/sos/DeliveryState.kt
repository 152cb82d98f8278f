package sos

import app.ride.TrustedContact

/** The SOS flow's state: [IdleState] → [CountdownState] → [SendingState] → [Sent]. */
sealed interface DeliveryState

/** No SOS in progress. */
data object IdleState : DeliveryState

/** Counting down before sending; [secondsRemaining] is rounded up. */
data class CountdownState(
    val secondsRemaining: Int,
    val plan: DeliveryPlan,
) : DeliveryState

/** Messages are going out; at least one delivery is still PENDING. */
data class SendingState(
    val deliveries: List<Delivery>,
    val plan: DeliveryPlan,
) : DeliveryState

/** Who gets the SOS and where the rider was, captured once when SOS is triggered. */
data class DeliveryPlan(
    val contacts: List<TrustedContact>,
    val location: LocationSnapshot?,
)

/** A location fix at [fixedAtMs] (epoch millis). */
data class LocationSnapshot(
    val latitude: Double,
    val longitude: Double,
    val fixedAtMs: Long,
)

/** Where one contact's message stands. */
enum class DeliveryStatus { PENDING, SENT, FAILED, MANUAL }

/** How a message went out: sent by the app, or handed to the SMS app. */
enum class DeliveryChannel { AUTO_SMS, MANUAL_SMS }

/** The SMS sender bound in DI under its transport name. */
typealias AndroidSmsTransport = SmsSender
