/*
 * Starts an SOS by reading the trusted contacts and the best last location once, freezing them
 * into a DeliveryPlan, and running a countdown on the SosStateMachine before sending. The
 * countdown job polls every 150 ms and publishes CountdownState with whole seconds left. When the
 * deadline passes it switches to SendingState with every contact PENDING, and only then calls
 * sendPendingSms. Any state change from outside, such as reset, ends the loop without sending.
 */
package sos

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * Captures contacts and location once, then runs the countdown and sends when it ends.
 */
internal fun SosViewModel.sosTrigger(context: Context) {
    viewModelScope.launch {
        // first() takes one snapshot of the contacts, so later edits don't affect this SOS.
        val selectedContacts = contacts.observeContacts().first()
        val freshLocation = withContext(Dispatchers.Default) {
            locationSource.getBestLastLocation(context)
        }
        val location = freshLocation?.let {
            LocationSnapshot(
                latitude = it.lat,
                longitude = it.lon,
                fixedAtMs = it.fixedAtMs,
            )
        }
        val plan = DeliveryPlan(contacts = selectedContacts, location = location)
        val countdownSecs = sosSettings.countdownSeconds.value
        val machine = this@sosTrigger.machine

        val list = selectedContacts
        if (list.isEmpty()) {
            // No trusted contacts: flag it and don't start the countdown.
            mutableSending.value = true
            return@launch
        }

        machine.pendingPlan = plan
        // A negative setting counts as zero, so the deadline equals now and the first tick starts
        // sending. Example: 5 s gives deadline = now + 5000 and an initial 5.
        machine.deadline = machine.clock() + (countdownSecs.coerceAtLeast(0) * 1000L)
        val initialRemainder = ceil((machine.deadline - machine.clock()).coerceAtLeast(0L) / 1000.0).toInt()
        machine.backingState.value = CountdownState(secondsRemaining = initialRemainder, plan = plan)

        // Cancels any earlier countdown so only one loop drives the state.
        sendJob?.cancel()
        sendJob = viewModelScope.launch {
            while (machine.state.value is CountdownState) {
                val current = machine.backingState.value as? CountdownState
                if (current != null) {
                    val now = machine.clock()
                    val pendingPlan = machine.pendingPlan
                    // A plan cleared from elsewhere resets to IdleState, which ends the loop.
                    if (pendingPlan == null) {
                        machine.reset()
                    } else if (now >= machine.deadline) {
                        val pending = pendingPlan.contacts.map {
                            Delivery(contact = it, status = DeliveryStatus.PENDING, channel = null)
                        }
                        machine.backingState.value = SendingState(deliveries = pending, plan = pendingPlan)
                    } else {
                        // Rounding up keeps, for example, 4850 ms shown as 5 until a full second
                        // has gone.
                        val remainder = ceil((machine.deadline - now).coerceAtLeast(0L) / 1000.0).toInt()
                        machine.backingState.value = CountdownState(secondsRemaining = remainder, plan = current.plan)
                    }
                }
                delay(150L)
            }
            (machine.state.value as? SendingState)?.let {
                sendPendingSms(it)
            }
        }
    }
}

/**
 * The trigger as a coroutine block, for `viewModelScope.launch(block = ...)` callers: runs
 * [sosTrigger] with [context]. [completion] is unused.
 */
class SosTriggerCoroutine(
    private val viewModel: SosViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.sosTrigger(context)
    }
}
