package app.ride

/**
 * When a planned ride starts, as a section label: [TodayWindow], [TomorrowWindow], [ThisWeek],
 * [Later] or [WheneverWindow] (see [DayLabelPicker]). Not sealed: the singletons are Java classes.
 */
interface DayLabel
