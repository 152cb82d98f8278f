package com.ixraren.app.testing

import android.app.PendingIntent
import android.telephony.SmsManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager

/**
 * SmsManager as a phone gives it, for a test's @Config(shadows = [DividingSmsManager::class]).
 * Robolectric's SDK 35 has no SMS service, so its divideMessage throws; this stands in for the
 * device's own splitting (GSM 7-bit: one part up to 160 characters, else parts of 153; other
 * text: 70 and 67). The rest is Robolectric's ShadowSmsManager, which keeps only the last text;
 * [texts] keeps every one, in order.
 */
@Implements(SmsManager::class)
class DividingSmsManager : ShadowSmsManager() {
    val texts = mutableListOf<TextSmsParams>()

    @Implementation
    protected fun divideMessage(text: String): ArrayList<String> {
        val gsm = text.all { it.code < 128 }
        val single = if (gsm) 160 else 70
        return ArrayList(if (text.length <= single) listOf(text) else text.chunked(if (gsm) 153 else 67))
    }

    @Implementation
    override fun sendTextMessage(
        destinationAddress: String?,
        scAddress: String?,
        text: String?,
        sentIntent: PendingIntent?,
        deliveryIntent: PendingIntent?,
    ) {
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent)
        texts += lastSentTextMessageParams
    }
}
