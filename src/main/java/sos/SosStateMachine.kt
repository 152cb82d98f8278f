package sos

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Plain object that owns the SOS state, deadline, pending plan, and
 * supports per-contact status updates.
 */
class SosStateMachine(
    val clock: () -> Long = CurrentTimeSource,
) {
    /**
     * Backing mutable flow.
     */
    internal val backingState = MutableStateFlow<DeliveryState>(IdleState)

    /**
     * Immutable-facing StateFlow exposed to UI. Reading is safe from any dispatcher.
     */
    val state: StateFlow<DeliveryState> = backingState

    /**
     * The captured plan for the current SOS request. Set when the countdown starts,
     * read when the countdown completes, cleared on reset.
     */
    var pendingPlan: DeliveryPlan? = null

    /**
     * Absolute end of the countdown in clock() millis; 0 when idle.
     */
    var deadline: Long = 0L

    /**
     * Updates one contact's delivery; moves to [Sent] once no delivery is pending.
     */
    fun markDelivery(contactId: Long, status: DeliveryStatus, channel: DeliveryChannel?) {
        val current = backingState.value
        // Only Sending and Sent hold delivery lists; calls in other states, such as after reset,
        // are ignored.
        val existing = when (current) {
            is SendingState -> current.deliveries to current.plan
            is Sent -> current.deliveries to current.plan
            else -> return // no list to update in other states
        }
        val (deliveries, plan) = existing
        val updated = deliveries.map {
            // Only the matching contact changes; an unknown id leaves the list as is but still
            // recomputes the state.
            if (it.contact.id == contactId) Delivery(it.contact, status, channel) else it
        }
        // Any PENDING left keeps Sending; otherwise Sent, even if some deliveries failed.
        backingState.value = if (updated.any { it.status == DeliveryStatus.PENDING }) {
            SendingState(updated, plan)
        } else {
            Sent(updated, plan)
        }
    }

    fun reset() {
        pendingPlan = null
        // Idle also ends a running countdown loop on its next check.
        deadline = 0L
        backingState.value = IdleState
    }
}
