package sos

import app.ride.RideTimes
import app.ride.TrustedContact
import app.ride.ui2.sendSms
import android.content.Context
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The SOS text sent to every contact. */
object SmsMessages {
    private val CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

    /**
     * The message for a location captured as [location] (null when no fix was available),
     * stamped with [nowMs].
     */
    fun format(location: LocationSnapshot?, nowMs: Long): String {
        val sentAt = CLOCK.format(Instant.ofEpochMilli(nowMs).atZone(RideTimes.zone))
        if (location == null) {
            return "SOS: I need help. My location is not available. Sent at $sentAt ${RideTimes.ZONE_LABEL}."
        }
        val lat = String.format(Locale.US, "%.5f", location.latitude)
        val lon = String.format(Locale.US, "%.5f", location.longitude)
        val fixAt = CLOCK.format(Instant.ofEpochMilli(location.fixedAtMs).atZone(RideTimes.zone))
        return "SOS: I need help. My last known location: https://maps.google.com/?q=$lat,$lon " +
            "(fix at $fixAt). Sent at $sentAt ${RideTimes.ZONE_LABEL}."
    }
}

/** Opens the SMS app with [body] addressed to every contact in [contacts]. */
internal fun Context.sendSms(body: String, contacts: List<TrustedContact>): Boolean =
    sendSms(this, body, contacts.map { it.phoneNumber })
