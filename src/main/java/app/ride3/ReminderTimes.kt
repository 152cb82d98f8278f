/*
 * Builds the ride date card of a route preview: a status dot with a day label, an optional sunset
 * line, the arrival time and the alarm details. showDateCard draws the whole card and calls
 * showTime and showAlarm, each of which draws nothing when its data is missing. Arrival is
 * computed from a start instant that is either now or nine o'clock on a future date.
 */
package app.ride3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ride.DaylightArrival
import app.schedule.StyleDate
import app.theme.AppTypography
import app.theme.LocalAppColors
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object ReminderTimes {

    /**
     * The fixed US locale keeps the AM/PM marker text, as in 9:05 PM, the same whatever the device
     * locale.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    /**
     * Serves as the status dot's diameter in dp.
     */
    private const val spacing = 8f

    @Composable
    fun showTime(ui: RoutePreviewUiState, date: LocalDate?) {
        val colors = LocalAppColors.current
        // Adjusted minutes win over raw ride minutes; if neither is set, nothing is drawn.
        val arriveMin = ui.adjustedRideMinutes ?: ui.rideMinutes ?: return
        // A zero or negative duration also draws nothing.
        if (arriveMin <= 0) return

        val minutes = arriveMin.toInt()
        val zone = ZoneId.systemDefault()
        val rideTime = toEpochMillisAtNine(date)

        val arrival = DaylightArrival.computeArrival(
            epochMillis = rideTime,
            rideDurationMinutes = minutes,
            arrivalTimeForDaylight = ui.arrivalTimeForDaylight,
            sunsetTime = ui.sunsetTime,
            zone = zone,
        )
        // A null result from computeArrival leaves the row out.
        if (arrival != null) {
            Text(
                text = stringResource(R.string.arrive, arrival.time.format(timeFormatter)),
                style = AppTypography.body,
                color = colors.textPrimary,
            )
        }
    }

    @Composable
    fun showAlarm(ui: RoutePreviewUiState) {
        // Nothing at all is drawn while the alarm is off.
        if (!ui.alarmEnabled) return
        val colors = LocalAppColors.current
        val alarmTime = ui.alarmTime
        val alarmAdvance = ui.alarmAdvance
        // An enabled alarm missing either its time or its advance shows the disabled message
        // rather than partial details.
        if (alarmTime == null || alarmAdvance == null) {
            Text(
                text = stringResource(R.string.alarm_disabled),
                style = AppTypography.body,
                color = colors.textPrimary,
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.set_alarm_for, alarmTime.format(timeFormatter)),
                    style = AppTypography.title,
                    color = colors.highlight,
                )
                Text(
                    text = stringResource(R.string.alarm_advance_text, alarmAdvance),
                    style = AppTypography.body,
                    color = colors.textPrimary,
                )
            }
        }
    }

    @Composable
    fun showDateCard(ui: RoutePreviewUiState, date: LocalDate?) {
        // The card stays hidden until a route exists and loading has finished.
        if (ui.route == null || ui.isLoading) return

        val colors = LocalAppColors.current
        val label: String
        val styleDate = ui.styleDate
        // A null style date gives the run-now label and, through showDate, a muted dot and text.
        label = when (styleDate) {
            StyleDate.TODAY -> stringResource(R.string.today)
            // A missing date falls back to today's weekday, named in the device locale, such as
            // Saturday.
            StyleDate.LATER -> stringResource(
                R.string.future_day,
                (date ?: LocalDate.now()).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()),
            )
            null -> stringResource(R.string.run_now)
        }
        val showDate = styleDate != null
        val textStyle = AppTypography.body

        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Status dot: accent when a date is set, muted otherwise
                Box(
                    modifier = Modifier
                        .size(spacing.dp)
                        .background(
                            if (showDate) colors.accent else colors.textMuted,
                            CircleShape,
                        ),
                )
                Spacer(Modifier.width(8.dp))
                Text(text = label, style = textStyle, color = if (showDate) colors.textPrimary else colors.textMuted)
            }

            val sunsetTime = ui.sunsetInDays
            if (showDate && sunsetTime != null) {
                // Shown only with a style date and a known day count: 5 gives the sunset-in-days
                // text in the warning colour, while 4 gives the no-sunset-data message.
                val warn = sunsetTime >= 5
                val forecastText = if (warn) {
                    stringResource(R.string.sunset_in_x_days, sunsetTime)
                } else {
                    stringResource(R.string.no_sunset_data)
                }
                Text(text = forecastText, style = textStyle, color = if (warn) colors.warning else colors.textPrimary)
            }
            // The arrival and alarm rows follow with the same spacing, and either may draw
            // nothing.
            showTime(ui, date)
            showAlarm(ui)
        }
    }

    private fun toEpochMillisAtNine(date: LocalDate?): Long {
        // Today is not after today, so today, past dates and a missing date all start from the
        // current time.
        if (date == null || !date.isAfter(LocalDate.now())) {
            return System.currentTimeMillis()
        }
        // For example, a date three days ahead yields the epoch millis of 09:00 on that day in the
        // system zone.
        return date.atTime(9, 0)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
}
