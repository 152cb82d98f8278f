package app.ride

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** All ride times are in IST. */
object RideTimes {

    /**
     * Fixed zone: the device's own zone never affects ride times.
     */
    private val RIDE_ZONE: ZoneId = ZoneId.of("Asia/Kolkata")
    const val ZONE_LABEL = "IST"
    private val DAY = DateTimeFormatter.ofPattern("EEE, d MMM")
    /**
     * The clock pins Locale.US so AM/PM text is the same on every device. The day pattern follows
     * the default locale.
     */
    private val CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

    val zone: ZoneId get() = RIDE_ZONE

    /** A picked wall-clock time on a day, as epoch millis. A null time means midnight. */
    fun toEpochMillis(date: LocalDate, time: LocalTime?): Long =
        LocalDateTime.of(date, time ?: LocalTime.MIDNIGHT)
            .atZone(RIDE_ZONE).toInstant().toEpochMilli()

    fun formatClock(time: LocalTime): String = time.format(CLOCK)
    fun formatDay(date: LocalDate): String = date.format(DAY)

    /**
     * The day is taken in IST, so it can differ from the device's local day near midnight.
     */
    fun toRideDate(startAtMillis: Long): LocalDate =
        Instant.ofEpochMilli(startAtMillis).atZone(RIDE_ZONE).toLocalDate()

    fun toRideTime(startAtMillis: Long): LocalTime =
        Instant.ofEpochMilli(startAtMillis).atZone(RIDE_ZONE).toLocalTime()

    /** Epoch millis -> "Sat, 6 Jun · 4:30 PM IST", or just the day when the instant is midnight. */
    fun formatRideTime(startAtMillis: Long): String {
        val zdt = Instant.ofEpochMilli(startAtMillis).atZone(RIDE_ZONE)
        val datePart = zdt.format(DAY)
        val time = zdt.toLocalTime()
        // Midnight stands for "no time picked", so a ride set for exactly 12:00 AM shows only its
        // day.
        return if (time == LocalTime.MIDNIGHT) datePart
        else "$datePart · ${zdt.toLocalTime().format(CLOCK)} $ZONE_LABEL"
    }

    /** Epoch millis -> "4:30 PM IST", or null suffix when the instant is midnight ("no time picked"). */
    fun formatClockSuffix(startAtMillis: Long): String? =
        if (Instant.ofEpochMilli(startAtMillis).atZone(RIDE_ZONE).toLocalTime() == LocalTime.MIDNIGHT) null
        else "${Instant.ofEpochMilli(startAtMillis).atZone(RIDE_ZONE).toLocalTime().format(CLOCK)} $ZONE_LABEL"

}
