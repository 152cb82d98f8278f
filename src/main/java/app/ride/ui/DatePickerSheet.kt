/*
 * Renders a bottom sheet for choosing a day: a header with the shown month and back and forward
 * buttons, a row of weekday labels, then MonthGrid for that month. The shown month lives in a
 * MutableState the caller passes in, so the caller owns it and can reset it. Button clicks write
 * straight into that state, which recomposes the sheet. A tapped day is passed to onDateSelected
 * unchanged, and the sheet keeps no chosen date of its own.
 */
package app.ride.ui

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.icons.IconCache
import app.ui.components.IconTextButton
import app.ui.components.TitledBottomSheet
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import java.time.LocalDate
import java.time.YearMonth

@Composable
internal fun DatePickerSheet(
        selectedDate: LocalDate,
        minimumSelectableDate: LocalDate,
        onDateSelected: (LocalDate) -> Unit,
        displayedMonthState: MutableState<YearMonth>
        ) {
    val colors = AppTheme.colors
    // Delegating to the caller's state means the assignments in the click handlers below update
    // that shared state, not a local copy.
    var displayedMonth by displayedMonthState
    TitledBottomSheet(title = "Pick a date") {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                    text = displayedMonth.format(monthYearFormatter),
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = AppTypography.title
                    )
            // Going back is allowed only while the shown month is later than the minimum date's
            // month, so the button turns off once that month is on screen. Going forward has no
            // limit.
            IconTextButton(
                    icon = Icons.Outlined.ChevronLeft,
                    contentDescription = "Previous month",
                    enabled = displayedMonth.isAfter(YearMonth.from(minimumSelectableDate)),
                    onClick = { displayedMonth = displayedMonth.minusMonths(1) }
                    )
            IconTextButton(
                    icon = IconCache.chevronRight(),
                    contentDescription = "Next month",
                    enabled = true,
                    onClick = { displayedMonth = displayedMonth.plusMonths(1) }
                    )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each label gets an equal weight, which splits the row into columns of the same
            // width.
            weekdayLabels.forEach { label ->
                Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        color = colors.textTertiary,
                        textAlign = TextAlign.Center,
                        style = AppTypography.caption
                        )
            }
        }
        MonthGrid(
                month = displayedMonth,
                selected = selectedDate,
                minDate = minimumSelectableDate,
                onDate = onDateSelected
                )
    }
}
