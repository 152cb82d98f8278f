/*
 * Lets the user choose when a ride starts and reports the choice through the onDate and onTime
 * callbacks, which return values to the caller. DateTimePicker keeps two pieces of local state.
 * startOptionSelected records whether "Now" or a scheduled start was chosen. selectedOption
 * records which bottom sheet is open, so at most one sheet shows at a time. The date sheet draws
 * its calendar through MonthGrid and DayCell. The time sheet works out the offered slots and the
 * initial scroll position before showing the slot list. The date must be picked before the time
 * card becomes clickable, and the time sheet's back action reopens the date sheet.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ride.RideTimes
import app.ride.TimeSlots
import app.ride.ui2.lockIcon
import app.ride.ui2.keyboardArrowRightIcon
import androidx.compose.material.icons.outlined.CalendarToday
import app.ui.components.SectionLabel
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Locale.US keeps month names in English whatever the device locale is.
 */
internal val monthYearFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)

/**
 * Monday-first order, matching MonthGrid, which counts leading blanks from DayOfWeek.MONDAY = 1.
 */
internal val weekdayLabels = listOf("M", "T", "W", "T", "F", "S", "S")

private val dialogWidth = 280.dp

/**
 * None means no sheet is open, while Time and Date say which bottom sheet DateTimePicker shows.
 */
enum class TimeOption { None, Time, Date }

/** The same stages, as the selection handler names them. */
typealias PickerStage = TimeOption

/**
 * Records which start card is selected. None is the state before any choice, when neither card is
 * highlighted and no extra fields show.
 */
private enum class StartOption { None, Now, Scheduled }



/**
 * Chooses when a ride starts: right away, or on a scheduled day and time that are
 * picked from bottom sheets.
 */
@Suppress("TooManyFunctions")
@Composable
fun DateTimePicker(
    date: LocalDate?,
    time: Long?,
    onDate: (LocalDate) -> Unit,
    onTime: (LocalTime) -> Unit,
) {
    // minDate is remembered once, so it stays the day of the first composition until this
    // composable leaves the tree.
    val c = LocalAppColors.current
    // Reference point for past/future checks: today (earliest selectable date).
    val minDate = remember { LocalDate.now(RideTimes.zone) }
    // A non-null initial time opens in scheduled mode, so the date and time cards show straight
    // away. This initial value is read only on first composition, and later changes to time do not
    // reset it.
    var startOptionSelected by remember { mutableStateOf(if (time == null) StartOption.None else StartOption.Scheduled) }
    var selectedOption by remember { mutableStateOf(TimeOption.None) }

    SectionLabel(text = "When")
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        // Choosing "Now" sets both the date and the time in one tap: today's date and the current
        // clock time in RideTimes.zone.
        ChoiceCard(
            icon = Icons.Outlined.Bolt,
            title = "Now",
            subtitle = "Leaving right away",
            selected = startOptionSelected == StartOption.Now,
            onClick = {
                startOptionSelected = StartOption.Now
                onDate(minDate)
                onTime(LocalTime.now(RideTimes.zone))
            },
        )
        // Resetting selectedOption here closes any sheet left open, so switching to scheduled mode
        // only reveals the cards.
        ChoiceCard(
            icon = Icons.Outlined.CalendarMonth,
            title = "Pick date & time",
            subtitle = "Plan it for a day and a time",
            selected = startOptionSelected == StartOption.Scheduled,
            onClick = {
                startOptionSelected = StartOption.Scheduled
                selectedOption = TimeOption.None
            },
        )
    }

    // The content below the two cards depends on the start option. None adds nothing, Now adds a
    // caption, and Scheduled adds the date and time cards.
    when (startOptionSelected) {
        StartOption.None ->{}
        StartOption.Now -> {
            // The caption needs a time value, so it appears only after the caller passes a
            // non-null time back in.
            if (time != null){
                Text(
                    text = "Leaving " + RideTimes.formatRideTime(time),
                    color = c.textSecondary,
                    style = AppTypography.caption,
                )
            }
        }

        StartOption.Scheduled -> {
            SectionLabel(text = "Date")
            ValueCard(
                icon = Icons.Outlined.CalendarToday,
                value = date?.let { RideTimes.formatDay(it) },
                hint = "Choose a day",
                enabled = true,
                onClick = { selectedOption = TimeOption.Date },
            )

            SectionLabel(text = "Time")
            // The time card stays disabled until a date exists, because the slot list depends on
            // the day. While disabled its hint asks for a date first and no chevron is drawn.
            ValueCard(
                icon = lockIcon(),
                value = time?.let { RideTimes.formatClockSuffix(it) },
                hint = if (date == null) "Pick a date first" else "Choose a time",
                enabled = date != null,
                onClick = { selectedOption = TimeOption.Time },
            )
        }

    }
    when (selectedOption) {
        TimeOption.None ->{}
        TimeOption.Time -> {
            // If no date is set, the slots are computed for minDate. onBack reopens the date sheet
            // instead of closing, so the user can change the day from the time list.
            TimeList(
                date = date ?: minDate,
                time = time?.let { RideTimes.toRideTime(it) },
                onTimeSelected = { newValue ->
                    onTime(newValue)
                    selectedOption = TimeOption.None
                },
                onBack = { selectedOption = TimeOption.Date },
                onClose = { selectedOption = TimeOption.None },
            )

        }
        TimeOption.Date -> {
            // Picking a day reports it and closes the sheet. The time is not cleared, so a time
            // chosen for another day stays in place until it is picked again.
            DateCalendar(
                date = date,
                minDate = minDate,
                onDate = { newValue ->
                    onDate(newValue)
                    selectedOption = TimeOption.None
                },
                onClose = { selectedOption = TimeOption.None },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateCalendar(
    date: LocalDate?,
    minDate: LocalDate,
    onDate: (LocalDate) -> Unit,
    onClose: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Which month is being displayed
    val displayedMonth = remember {
        mutableStateOf(
            YearMonth.from(
                date ?: minDate
            )
        )
    }

    // skipPartiallyExpanded opens the sheet fully. Dismissing it by swipe or outside tap goes to
    // onClose, which only closes the sheet.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(colors.surface),
            contentAlignment = Alignment.Center
        ) {
            // When no date is chosen yet, minDate is passed as the selected date.
            DatePickerSheet(
                selectedDate = date ?: minDate,
                minimumSelectableDate = minDate,
                onDateSelected = { picked -> onDate(picked) },
                displayedMonthState = displayedMonth,
            )
        }
    }

}

/** One month's calendar as rows of seven day cells, Monday first.
 *  Cells before the first of the month and after its last day are left blank. */
@Composable
internal fun MonthGrid(
    month: YearMonth,
    selected: LocalDate,
    minDate: LocalDate,
    onDate: (LocalDate) -> Unit,
) {
    // MONDAY = 1 ... SUNDAY = 7
    val startDayOfWeek = month.atDay(1).dayOfWeek
    // Blank cells before day 1 equal the weekday value minus one. For example, a month starting on
    // Wednesday (3) gets 2 blanks.
    val leadingBlanks = startDayOfWeek.value - 1
    val totalCells = leadingBlanks + month.lengthOfMonth()
    // Ceiling division by 7. A 31-day month starting Wednesday gives 2 + 31 = 33 cells, and (33 +
    // 6) / 7 = 5 rows. A 31-day month starting Sunday gives 6 + 31 = 37 cells, and 43 / 7 = 6
    // rows.
    val rowCount = (totalCells + 6) / 7

    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        // One row per week
        for (row in 0 until rowCount) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
            ) {
                for (column in 0 until 7) {
                    val cellIndex = row * 7 + column
                    // Maps a grid cell to a day number. With 2 leading blanks, cell 7 (row 1,
                    // column 0) gives 7 - 2 + 1 = day 6. Results below 1 or past the month's
                    // length become blank cells.
                    val day = cellIndex - leadingBlanks + 1
                    if (day in 1..month.lengthOfMonth()) {
                        DayCell(
                            day = month.atDay(day),
                            selected = selected,
                            minDate = minDate,
                            onDate = onDate,
                        )
                    } else {
                        // A weighted empty box keeps all seven columns the same width in rows that
                        // are only partly filled.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun RowScope.DayCell(
    day: LocalDate,
    selected: LocalDate,
    minDate: LocalDate,
    onDate: (LocalDate) -> Unit,
) {
    val colors = LocalAppColors.current
    // The comparison is by calendar day, so minDate itself, which is today, stays selectable.
    val past = day.isBefore(minDate)

    val highlighted = day == selected
    // The highlight colour wins over the disabled colour. A past day that equals the selected date
    // is still drawn in onAccent on the accent background.
    val textColor = when {
        highlighted -> colors.onAccent
        past -> colors.textDisabled
        else -> colors.textPrimary
    }

    val modifier = Modifier
        .weight(1f)
        .background(
            if (!highlighted) Color.Transparent else colors.accent,
            shape = AppShapes.item
        )
    // Days before minDate cannot be picked
    var clickModifier: Modifier = Modifier
    // Past days get no clickable modifier, so tapping them does nothing and shows no ripple.
    if (!past) clickModifier = Modifier.clickable { onDate(day) }

    Text(
        text = day.dayOfMonth.toString(),
        modifier = modifier.then(clickModifier).padding(vertical = AppSpacing.medium),
        color = textColor,
        textAlign = TextAlign.Center,
        style = AppTypography.body,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeList(
    date: LocalDate,
    time: LocalTime?,
    onTimeSelected: (LocalTime) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    val colors = LocalAppColors.current
    // nowEpoch is captured once so the filter stays stable while the sheet is open;
    // the slots are re-evaluated if the date changes.
    val nowEpoch = remember { System.currentTimeMillis() }
    // Slots are computed again only when the date changes. Because nowEpoch is fixed, slots
    // removed for being in the past are judged against the time the sheet opened.
    val slots = remember(date) { TimeSlots.slotsFor(date, nowEpoch, RideTimes.zone) }

    // Works out which slot to scroll to. A given time is kept only if it is still offered, and
    // otherwise TimeSlots.pickStartTime suggests one. If that suggestion is not in the list
    // either, indexOf returns -1 and coerceAtLeast turns it into 0, the first slot.
    val selectedIndex = remember(slots, time, date) {
        var selectedTime = time
        if (time != null) {
            // a preselected time that is no longer offered is dropped
            if (!slots.contains(time)) selectedTime = null
            // fall back to the suggested start time
            if (selectedTime == null) selectedTime = TimeSlots.pickStartTime(date, nowEpoch)
        } else {
            // auto-select
            selectedTime = TimeSlots.pickStartTime(date, nowEpoch)
        }
        slots.indexOf(selectedTime).coerceAtLeast(0)
    }

    // The list starts scrolled to the selected slot.
    val listState = rememberLazyListState(selectedIndex)

    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.background(colors.surface),
        ) {
            // TimeSlotSheet receives the original time, not the computed selection. selectedIndex
            // only affects where the list starts scrolled, through listState.
            TimeSlotSheet(date, slots, time, colors, onTimeSelected, onBack, listState)
        }
    }
}

@Composable
internal fun TimeItem(
    time: LocalTime,
    selected: Boolean,
    onClick: (LocalTime) -> Unit
) {
    val colors = LocalAppColors.current
    // The label comes from RideTimes.formatClock, while the cards use other RideTimes formatters.
    val label = RideTimes.formatClock(time)
    // A transparent border when unselected keeps every row the same size as the selected one. The
    // clickable sits before the padding, so the whole padded row takes taps.
    Text(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, if (selected) colors.accent else Color.Transparent, AppShapes.item)
            .clickable { onClick(time) }
            .defaultMinSize(minHeight = AppDimens.touchTarget)
            .padding(horizontal = AppSpacing.large, vertical = AppSpacing.large),
        color = if (selected) colors.accent else colors.textPrimary,
        style = AppTypography.body,
    )
}

@Composable
private fun SmallIconButton(
    icon: ImageVector,
    contentDescription: String?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // When disabled, no clickable is added at all, so the box neither reacts to taps nor shows a
    // ripple. Only the tint signals that it is disabled.
    Box(
        modifier = Modifier
            .size(AppDimens.touchTarget)
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(AppDimens.smallIconSize),
            tint = if (enabled) colors.textPrimary else colors.textDisabled,
        )
    }
}

@Composable
private fun ChoiceCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Only the border, icon tint and title colour change with selection. The background and the
    // subtitle look the same either way.
    Row(
        modifier = Modifier.fillMaxWidth()
            .border(AppDimens.borderWidth, if (selected) colors.accent else colors.outline, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .clickable(onClick = onClick)
            .defaultMinSize(minHeight = AppDimens.touchTarget)
            .padding(AppSpacing.large),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = if (selected) colors.accent else colors.textSecondary,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
        ) {
            Text(text = title, color = if (selected) colors.accent else colors.textPrimary, style = AppTypography.title)
            Text(text = subtitle, color = colors.textSecondary, style = AppTypography.caption)
        }

    }
}

@Composable
private fun ValueCard(
    icon: ImageVector,
    value: String?,
    hint: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The accent border and icon tint follow whether a value exists, not whether the card is
    // enabled. A disabled card that has a value still looks filled.
    Row(
        modifier = Modifier.fillMaxWidth()
            .border(AppDimens.borderWidth, if (value != null) colors.accent else colors.outline, AppShapes.item)
            .background(colors.surface, AppShapes.item)
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .defaultMinSize(minHeight = AppDimens.touchTarget)
            .padding(horizontal = AppSpacing.large, vertical = AppSpacing.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = if (value != null) colors.accent else colors.textSecondary,
        )
        // With no value the hint is shown in the larger title style and the secondary colour. A
        // filled value uses the body style and the primary colour.
        Text(
            text = value ?: hint,
            modifier = Modifier.padding(start = AppSpacing.large).weight(1f),
            color = if (value == null) colors.textSecondary else colors.textPrimary,
            style = if (value == null) AppTypography.title else AppTypography.body,
        )
        // The chevron appears only when the card is clickable, so a disabled time card has no
        // arrow.
        if (enabled) {
            Icon(
                imageVector = keyboardArrowRightIcon(),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.iconSize),
                tint = colors.textSecondary,
            )
        }

    }
}
