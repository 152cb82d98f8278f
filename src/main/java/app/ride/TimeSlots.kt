package app.ride

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * 15-minute start-time slot rules for ride scheduling.
 *
 * Pure object over [LocalTime]/[LocalDate].
 */
object TimeSlots {
    /** Start of the last slot of a day in minutes since midnight (23:45). */
    private const val LAST_MINUTE_OF_DAY = 1425

    private const val MINUTES_PER_HOUR = 60

    /** Grid size of a slot. */
    const val STEP_MINUTES = 15

    /** Earliest slot of any day: 00:15. */
    private val FIRST_SLOT: LocalTime = LocalTime.of(0, STEP_MINUTES)

    /** Fixed range end: slots are never suggested past 23:45. */
    private val LAST_SLOT: LocalTime = LocalTime.of(23, 60 - STEP_MINUTES)

    /** First riding hour of the planned day (derived from the canonical display range). */
    private val FIRST_RIDING_HOUR: LocalTime = LocalTime.of(RideTimeSlots.plannedDayHours().first(), 0)

    /** The next snap-grid slot strictly after [previous], or null when that would exceed [LAST_SLOT]. */
    fun nextSlot(previous: LocalTime): LocalTime? {
        val next = previous.plusMinutes(STEP_MINUTES.toLong())
        // LocalTime wraps at midnight, so 23:50 plus 15 minutes gives 00:05; requiring next >
        // previous stops that wrap from restarting the day.
        return if (next > previous && next <= LAST_SLOT) next else null
    }

    /**
     * All start-time slots for a ride dated [date], given [epochMillis] in [zone].
     *
     * - [date] in the past → empty list.
     * - [date] after today → every slot from [FIRST_SLOT] up to [LAST_SLOT].
     * - [date] == today → every slot from the grid slot strictly after "now"
     *   (never earlier than [FIRST_SLOT]); empty when that slot would pass [LAST_SLOT].
     */
    fun slotsFor(date: LocalDate, epochMillis: Long, zone: ZoneId): List<LocalTime> {
        val now = Instant.ofEpochMilli(epochMillis).atZone(zone)
        val today = now.toLocalDate()
        if (date.isBefore(today)) return emptyList()
        val fromTime = if (date == today) {
            val t = now.toLocalTime()
            // Rounds up to the next grid slot strictly after now: 10:07 is 607 minutes, 607/15 =
            // 40, then 41 × 15 = 615, which is 10:15. Exactly 10:15 gives 10:30.
            val minutesStart = (t.hour * MINUTES_PER_HOUR + t.minute)
                .let { (it / STEP_MINUTES + 1) * STEP_MINUTES } // next grid slot strictly after now
            // At 23:45 or later the result is 1440 or more; returning here also keeps LocalTime.of
            // from receiving hour 24.
            if (minutesStart > LAST_MINUTE_OF_DAY) return emptyList() // after 23:45
            LocalTime.of(minutesStart / MINUTES_PER_HOUR, minutesStart % MINUTES_PER_HOUR).let { if (it < FIRST_SLOT) FIRST_SLOT else it }
        } else {
            FIRST_SLOT // whole day not yet started: offer the full day from 00:15
        }
        // The list includes fromTime and ends once nextSlot returns null.
        return generateSequence(fromTime) { nextSlot(it) }.toList()
    }

    /**
     * The default start time for a ride dated [date]: the first slot from [slotsFor]
     * at or after [FIRST_RIDING_HOUR], else the first slot at all. Null when no slot
     * remains.
     */
    fun pickStartTime(date: LocalDate, epochMillis: Long, zone: ZoneId = RideTimes.zone): LocalTime? {
        val slots = slotsFor(date, epochMillis, zone)
        if (slots.isEmpty()) return null
        // Falls back to the earliest remaining slot when none is at or after the riding hour.
        return slots.firstOrNull { it >= FIRST_RIDING_HOUR } ?: slots.first()
    }
}
