package app.ride

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Decides which section header a ride's start date belongs under. Pure
 * (the start date and today are both explicit inputs) so the labelling is
 * testable without freezing the clock.
 *
 * Mapping — a ride with no date or a past date is [WheneverWindow]; otherwise:
 *
 * | calendar distance | label          |
 * |-------------------|----------------|
 * | 0  (today)        | TodayWindow    |
 * | 1  (tomorrow)     | TomorrowWindow |
 * | 2..6              | ThisWeekDate   |
 * | ≥ 7               | LaterDate      |
 */
object DayLabelPicker {
    /** Rides starting within the next 7 calendar days (but not today/tomorrow) get
     *  the "this week" header; anything further out is a generic date. */
    private const val NAMED_DAY_HORIZON = 7L

    fun dayLabelFor(startDate: LocalDate?, today: LocalDate): DayLabel {
        val date = startDate ?: return WheneverWindow.INSTANCE
        // Past dates share the undated header, so the day count below is never negative.
        if (date.isBefore(today)) return WheneverWindow.INSTANCE
        // Both inputs are dates, so this counts whole calendar days and time of day plays no part.
        val days = ChronoUnit.DAYS.between(today, date)
        return when {
            days == 0L -> TodayWindow.INSTANCE
            days == 1L -> TomorrowWindow.INSTANCE
            // Distances 2 through 6 land here, and 7 or more become LaterDate.
            days < NAMED_DAY_HORIZON -> ThisWeek(date)
            else -> Later(date)
        }
    }
}
