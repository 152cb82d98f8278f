package app.ride

import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Whether a moment falls after sunset or before sunrise.
 */
object DaylightArrival {
    /**
     * MINUTES_CUTOFF, MINUTES_PER_HOUR, SECONDS_PER_MINUTE and SECONDS_PER_DAY are not read by
     * isDark.
     */
    private const val MINUTES_PER_HOUR = 60
    private const val SECONDS_PER_MINUTE = 60
    private const val MINUTES_CUTOFF = 90
    private const val SECONDS_PER_DAY = 86_400

    /**
     * True when [time] falls after that day's sunset or before that day's sunrise
     * — i.e. outside daylight. Returns false when either sun event can't be computed.
     */
    fun isDark(time: ZonedDateTime, lat: Double, lon: Double, zone: ZoneId): Boolean {
        // Both sun events use the local date of [time], so an early-morning moment is compared
        // with that same morning's sunrise.
        val day = time.toLocalDate()
        val sunset = SunTimes.eventTime(lat, lon, day, zone, false) ?: return false
        val sunrise = SunTimes.eventTime(lat, lon, day, zone, true) ?: return false
        // The clock is read in the zone [time] carries, while the sun events use [zone]. The
        // comparison assumes the two match.
        val clock = time.toLocalTime()
        // The checks are strict, so exactly at sunset or sunrise counts as daylight. For example,
        // 05:10 against a 06:00 sunrise is dark.
        return clock.isAfter(sunset) || clock.isBefore(sunrise)
    }

    /** An arrival time and whether it falls after dark. */
    data class Arrival(val time: LocalTime, val afterDark: Boolean)

    /**
     * The day's sunset, how many minutes after it an arrival falls, and whether the departure
     * is already in the dark.
     */
    data class DarkArrival(
        val sunset: LocalTime,
        val minutesAfter: Int,
        val departingInDark: Boolean,
    )

    /** A lateness amount, in hours when [isHours] is set, otherwise in minutes. */
    data class Lateness(val value: Int, val isHours: Boolean)
}
