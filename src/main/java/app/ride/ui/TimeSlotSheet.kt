/*
 * TimeSlotSheet shows a "Start time" bottom sheet with the formatted date, followed by either the
 * slot list or a prompt to pick a date. The caller owns the selected time and listState, so the
 * scroll position survives recomposition.
 */
package app.ride.ui

import app.ui.components.Rc2BottomSheet
import app.ui.theme.SheetDimens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ride.RideTimes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import java.time.LocalDate
import java.time.LocalTime

/** The ride-time step: date label + start-time list. */
@Composable
fun ColumnScope.TimeSlotSheet(
    date: LocalDate,
    slots: List<LocalTime>,
    time: LocalTime?,
    ride: RideColors,
    onTimeSelected: (LocalTime) -> Unit,
    onPickDate: () -> Unit,
    listState: LazyListState,
) {
    Rc2BottomSheet(title = "Start time") {
        Text(RideTimes.formatDay(date), color = ride.textPrimary, style = AppTypography.title)
        // Only an empty slot list offers the date picker, and no time can be selected in that
        // state.
        if (slots.isEmpty()) {
            Text("No time left today \u2014 pick another date.", color = ride.textSecondary, style = AppTypography.body)
            showStyledButton("Pick a date", onPickDate)
        } else {
            // heightIn caps the list so a long slot list scrolls inside the sheet instead of
            // stretching it.
            LazyColumn(
                modifier = Modifier.heightIn(max = SheetDimens.listMaxHeight),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            ) {
                timeSlotItems(slots, time, onTimeSelected)
            }
        }
    }
}
