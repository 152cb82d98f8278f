/*
 * Sends one SMS to one contact through the platform SmsManager and reports the result as a
 * DispatchOutcome, mapping any exception to FAILED.
 */
package sos

import android.content.Context
import android.os.Build
import android.telephony.SmsManager
import app.ride.TrustedContact

/**
 * Stateless SMS dispatcher for SOS.
 */
class SmsSender(private val context: Context) {

    @Suppress("DEPRECATION")
    suspend fun sendMessage(contact: TrustedContact, message: String): DispatchOutcome {
        return runCatching {
            // API 31+ gets the manager from the context, while older releases use the deprecated
            // default; a null manager throws and so becomes FAILED.
            val manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.getSystemService(SmsManager::class.java)
            } else {
                SmsManager.getDefault()
            } ?: error("SmsManager unavailable")
            // Messages too long for one SMS are split into parts and sent as a multipart message.
            val parts = manager.divideMessage(message)
            if (parts.size > 1) {
                manager.sendMultipartTextMessage(
                    contact.phoneNumber,
                    null,
                    parts,
                    null,
                    null,
                )
            } else {
                manager.sendTextMessage(
                    contact.phoneNumber,
                    null,
                    message,
                    null,
                    null,
                )
            }
            // No sent or delivery intents are passed, so SENT only means the call returned without
            // throwing.
            DispatchOutcome(
                status = DeliveryStatus.SENT,
                channel = DeliveryChannel.AUTO_SMS,
            )
        }.getOrElse {
            DispatchOutcome(
                status = DeliveryStatus.FAILED,
                channel = null,
            )
        }
    }
}
