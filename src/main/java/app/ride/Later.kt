package app.ride

import java.time.LocalDate

/** `date` is beyond this week. */
data class Later(val date: LocalDate) : DayLabel
