package app.ride

import java.time.LocalDate

/** `date` falls later this week. */
data class ThisWeek(val date: LocalDate) : DayLabel
