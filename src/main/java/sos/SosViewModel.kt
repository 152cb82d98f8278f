/*
 * Holds the SOS dependencies and exposes the state machine's flow to the UI, and the sosTrigger
 * and retryFailed extensions use its internal members. After a countdown, sendPendingSms turns the
 * PENDING deliveries into results. Each markDelivery call republishes the state, which becomes
 * Sent once the last entry is set.
 */
package sos

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.location.LocationSource
import com.ixraren.app.data.TrustedContactRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SosViewModel(
    internal val appContext: Context,
    internal val machine: SosStateMachine,
    internal val contacts: TrustedContactRepository,
    internal val locationSource: LocationSource,
    internal val dispatcher: SmsSender,
    internal val sosSettings: SosSettings,
) : ViewModel() {

    /**
     * Public SOS state.
     */
    val state: StateFlow<DeliveryState> = machine.state

    /**
     * Set when SOS is triggered while no trusted contact exists.
     */
    internal val mutableSending: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val sending: StateFlow<Boolean> = mutableSending

    /**
     * The current countdown job, replaced on each trigger and cancelled in onCleared.
     */
    internal var sendJob: Job? = null

    override fun onCleared() {
        sendJob?.cancel()
    }

    internal suspend fun sendPendingSms(sending: SendingState) {
        val message = SmsMessages.format(sending.plan.location, System.currentTimeMillis())
        val smsPermissionGranted = ContextCompat.checkSelfPermission(
            appContext, Manifest.permission.SEND_SMS
        ) == PackageManager.PERMISSION_GRANTED

        if (!smsPermissionGranted) {
            // Fallback: hand all contacts to a manual SMS at once.
            val sent = appContext.sendSms(
                body = message,
                contacts = sending.plan.contacts,
            )
            // One shared result: every delivery becomes MANUAL if the manual send reported true,
            // otherwise FAILED.
            val status = if (sent) DeliveryStatus.MANUAL else DeliveryStatus.FAILED
            val channel = if (sent) DeliveryChannel.MANUAL_SMS else null
            for (d in sending.deliveries) machine.markDelivery(d.contact.id, status, channel)
            return
        }

        // Per-contact dispatch, one after another.
        for (d in sending.deliveries) {
            // Awaiting each send before the next keeps markDelivery updates in contact order, and
            // one failure doesn't stop the rest.
            val outcome = dispatcher.sendMessage(d.contact, message)
            machine.markDelivery(d.contact.id, outcome.status, outcome.channel)
        }
    }
}
