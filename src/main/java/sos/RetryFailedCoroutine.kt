/*
 * Resends the SOS message to contacts whose delivery failed, but only while the state is Sent. It
 * rebuilds the message from the plan's location and the current time. Then it takes the same two
 * paths as the first send: one manual SMS to all failed contacts when SEND_SMS isn't granted, or
 * one automatic SMS per contact in turn. Each result goes through markDelivery, which keeps the
 * state Sent because no retried entry goes back to PENDING.
 */
package sos

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SosViewModel.retryFailed() {
    viewModelScope.launch {
        val current = machine.state.value
        if (current !is Sent) return@launch
        val toRetry = current.deliveries.filter { it.status == DeliveryStatus.FAILED }
        if (toRetry.isEmpty()) return@launch
        val message = SmsMessages.format(current.plan.location, System.currentTimeMillis())

        val smsPermissionGranted = ContextCompat.checkSelfPermission(
            appContext, Manifest.permission.SEND_SMS
        ) == PackageManager.PERMISSION_GRANTED

        if (!smsPermissionGranted) {
            // A false result marks every retried contact FAILED again.
            val sent = appContext.sendSms(body = message, contacts = toRetry.map { it.contact })
            val status = if (sent) DeliveryStatus.MANUAL else DeliveryStatus.FAILED
            val channel = if (sent) DeliveryChannel.MANUAL_SMS else null
            for (d in toRetry) machine.markDelivery(d.contact.id, status, channel)
            return@launch
        }

        for (d in toRetry) {
            val outcome = dispatcher.sendMessage(d.contact, message)
            machine.markDelivery(d.contact.id, outcome.status, outcome.channel)
        }
    }
}

/** The retry as a coroutine block, for `viewModelScope.launch(block = ...)` callers: runs [retryFailed]. */
class RetryFailedCoroutine(private val viewModel: SosViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.retryFailed()
    }
}
