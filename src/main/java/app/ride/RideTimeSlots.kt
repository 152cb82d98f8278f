package app.ride

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Time choices for a ride's start.
 *
 * All results are [OffsetDateTime]s.
 */
object RideTimeSlots {

    const val MIN_SAVING_MINUTES = 5
    private const val MIN_SAVING_PERCENT = 10
    private const val PERCENT = 100

    /** Hour slots offered when choosing a specific DAY (24h, local). */
    private val PLANNED_DAY_HOURS = listOf(6, 8, 10, 15, 18, 21)

    /**
     * "Later today" slots: hourly steps ahead of the current hour.
     */
    private val TODAY_HOURS_AHEAD = listOf(1L, 2L, 3L, 4L)

    /**
     * Cap on "later today" slots: no slot starts after this hour.
     */
    private const val LAST_USEFUL_HOUR = 23

    /** The concrete start times for [date] in [zone]. */
    fun plannedDayTimes(date: LocalDate, zone: ZoneId): List<OffsetDateTime> =
        PLANNED_DAY_HOURS.map { h ->
            date.atTime(LocalTime.of(h, 0))
                .atZone(zone)
                .toOffsetDateTime()
        }

    /**
     * "Later today" slots: upcoming hourly slots from [now] (rounded down to
     * the hour), keeping only those that both share [now]'s date AND start at
     * or before [LAST_USEFUL_HOUR].
     */
    fun todayRemainingTimes(now: OffsetDateTime): List<OffsetDateTime> {
        // Truncating to the hour puts every slot on a whole hour: at 14:37 the candidates are
        // 15:00, 16:00, 17:00 and 18:00, all keeping now's offset.
        val base = now.withMinute(0).withSecond(0).withNano(0)
        // The date check drops slots past midnight, so at 21:10 only 22:00 and 23:00 remain, and
        // from 23:00 on the list is empty.
        return TODAY_HOURS_AHEAD
            .map { base.plusHours(it) }
            .filter { it.toLocalDate() == now.toLocalDate() && it.hour <= LAST_USEFUL_HOUR }
    }

    fun plannedDayHours(): List<Int> = PLANNED_DAY_HOURS

    /**
     * Whether leaving at another time is worth suggesting: it must save at least
     * [MIN_SAVING_MINUTES] minutes and at least [MIN_SAVING_PERCENT]% of the [routeMinutes] trip.
     */
    fun isWorthWaiting(routeMinutes: Int, savingMinutes: Int): Boolean =
        savingMinutes >= MIN_SAVING_MINUTES && savingMinutes * PERCENT >= routeMinutes * MIN_SAVING_PERCENT

}
