/*
 * Draws two ride screens in Jetpack Compose: a row showing a ride's date with an overflow menu,
 * and a screen for rescheduling a ride. RideDateSection depends only on its parameters and on
 * theme values. It reports clicks through its callbacks. RescheduleRoute collects
 * RescheduleViewModel's state and passes it to RescheduleScreen, and it sends the screen's date,
 * time and confirm events back to the view model. When the state reports done, the route calls
 * onDone so the caller can leave the screen.
 */
package app.auth.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import coil.size.Scale as CoilScale
import coil.size.Size as CoilSize
import app.ui.components.RideDateText
import app.ui.components.SectionTitle
import java.io.Closeable
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ride5.RescheduleUiState
import app.ride5.RescheduleViewModel
import app.ride4.RideDetail
import app.ride4.RideDetailActions
import app.ride4.RideDetailViewModel
import stops.RouteSummary
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Spacing
import app.ui.components.PrimaryButton
import app.ride.ui.DateTimePicker
import app.ride.ui.DismissAction
import app.ui.components.TopBar

const val SCHEDULE_MODE_NONE: Int = 0

const val ROUTE_MODE_NONE: Int = 0

const val TIME_MODE_NONE: Int = 0

const val DATE_MODE_NONE: Int = 0

const val STATUS_NONE: Int = 0

const val FLAG_NONE: Int = 0

@Composable
fun RideDateSection(
    date: LocalDate?,
    isEnabled: Boolean,
    showStartButton: Boolean,
    saved: Boolean,
    onStartRide: () -> Unit,
    onSavePlan: (String) -> Unit,
    onRemovePlan: () -> Unit,
    onInvite: () -> Unit
) {
    val colors = LocalAppColors.current
    // Resolved on every composition and passed unchanged to onSavePlan when the dated text is
    // clicked.
    val planLabel = stringResource(2131624474)
    // Kept across recompositions by remember. The button sets it to true, and both menu items and
    // a dismiss set it back to false.
    var menuExpanded by remember { mutableStateOf(false) }
    // Each flag controls one menu item: saved shows Invite and isEnabled shows Remove plan. With
    // saved true and isEnabled false, the button opens a menu holding only Invite.
    val showMenu = saved || isEnabled

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the date text take all the width the menu button leaves.
        Box(modifier = Modifier.weight(1f)) {
            if (date == null) {
                // With no date the text acts as a start action and calls onStartRide, clickable
                // only when showStartButton is true.
                RideDateText(text = stringResource(2131624497), onClick = onStartRide, enabled = showStartButton)
            } else {
                // Picks the relative word first, then the weekday for a date fewer than 7 days
                // ahead, then day and short month. A date 3 days ahead shows its full weekday name
                // in the default locale, and one 9 days ahead uses the "d MMM" pattern. A past
                // date other than today gives a negative day count, so it also shows a weekday
                // name.
                val label = when {
                    date == LocalDate.now() -> "today"
                    date == LocalDate.now().plusDays(1) -> "tomorrow"
                    ChronoUnit.DAYS.between(LocalDate.now(), date) < 7 ->
                        date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    else -> date.format(DateTimeFormatter.ofPattern("d MMM"))
                }
                // Keyed on planLabel and onSavePlan, so the wrapper lambda keeps its identity
                // until either input changes. Once a date is set, a click saves the plan instead
                // of starting the ride.
                val onClick = remember(planLabel, onSavePlan) { { onSavePlan(planLabel) } }
                // The chosen label is passed as the format argument of the string resource.
                RideDateText(text = stringResource(2131624468, label), onClick = onClick, enabled = showStartButton)
            }
        }

        if (showMenu) {
            // The Box anchors the DropdownMenu to the icon button so the menu opens beside it.
            Box {
                IconButton(
                    onClick = { menuExpanded = true },
                    modifier = Modifier
                        .size(Dimens.iconButtonSize)
                        .border(Dimens.borderWidth, colors.border, AppShapes.button)
                ) {
                    Icon(Icons.Default.MoreVert, contentDescription = null, tint = colors.textPrimary)
                }
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    modifier = Modifier.background(colors.surface)
                ) {
                    // Each item closes the menu before calling its callback, so the menu is
                    // already collapsed if the callback navigates or recomposes.
                    if (saved) {
                        DropdownMenuItem(
                            text = { Text(text = "Invite", color = colors.textPrimary) },
                            onClick = {
                                menuExpanded = false
                                onInvite()
                            }
                        )
                    }
                    if (isEnabled) {
                        DropdownMenuItem(
                            text = { Text(text = "Remove plan", color = colors.textPrimary) },
                            onClick = {
                                menuExpanded = false
                                onRemovePlan()
                            }
                        )
                    }
                }
            }
        } else {
            // The zero-width spacer still counts as a child, so spacedBy(10.dp) keeps the same gap
            // after the date text as when the menu button is shown.
            Spacer(Modifier.width(0.dp))
        }
    }
}

@Composable
fun RescheduleScreen(
    state: RescheduleUiState,
    onBack: () -> Unit,
    onDate: (LocalDate) -> Unit,
    onTime: (LocalTime) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current

    // The system bar insets are applied before the horizontal and bottom padding, so the padding
    // is measured inside the safe area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = Spacing.xl)
            .padding(bottom = Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.md)
    ) {
        TopBar(DismissAction.Back, onBack, title = "Reschedule")
        // While loading, only the top bar is drawn. The ride card, picker and button appear once
        // loading is false.
        if (state.loading) return@Column

        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            SectionTitle("The ride")
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(Dimens.borderWidth, colors.border, AppShapes.card)
                    .background(colors.surface, AppShapes.card)
                    .padding(Spacing.md),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm)
            ) {
                Text(text = state.title, color = colors.textPrimary, style = AppTypography.title)
                // The route line is optional and clipped with an ellipsis after two lines.
                state.routeLine?.let {
                    Text(
                        text = it,
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.body
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    // Distance and duration are each drawn only when non-null. If both are null,
                    // the Row is empty.
                    state.distanceKm?.let {
                        Text(text = "$it km", color = colors.textPrimary, style = AppTypography.label)
                    }
                    state.durationLabel?.let {
                        Text(text = it, color = colors.textSecondary, style = AppTypography.caption)
                    }
                }
                state.wasLabel?.let { Text(text = it, color = colors.textSecondary, style = AppTypography.caption) }
                // Stops are joined with a middle dot, so two stops A and B render as "Stops: A ·
                // B" and a long list is clipped after two lines.
                if (state.stops.isNotEmpty()) {
                    Text(
                        text = "Stops: " + state.stops.joinToString(" · "),
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.caption
                    )
                }
            }
        }

        // The picker shows the current planned date and start time and reports user changes
        // through onDate and onTime.
        DateTimePicker(state.plannedOn, state.startAtMillis, onDate, onTime)

        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            // Confirm requires a chosen start time and is disabled again once the state reports
            // done, which blocks a second confirmation.
            val enabled = state.startAtMillis != null && !state.done

            PrimaryButton(
                text = "Confirm reschedule",
                onClick = onConfirm,
                enabled = enabled
            )

            // The hint appears whenever the button is disabled, including briefly after done
            // before the route leaves.
            if (!enabled) {
                Text(
                    text = "Pick a date and time to continue",
                    color = colors.textSecondary,
                    style = AppTypography.caption
                )
            }
        }
    }
}

@Composable
fun RescheduleRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RescheduleViewModel = hiltViewModel()
) {
    // Recomposes this route whenever the view model's state flow emits.
    val state by viewModel.state.collectAsState()

    // Keyed on done, the effect runs on first composition and on each change of done. It calls
    // onDone only when the value is true.
    LaunchedEffect(state.done) {
        if (state.done) onDone()
    }

    // View model methods are passed as references, so the screen holds no state of its own beyond
    // what it is given.
    RescheduleScreen(
        state = state,
        onDate = viewModel::setDate,
        onTime = viewModel::setTime,
        onConfirm = viewModel::confirm,
        onBack = onBack,
        modifier = modifier
    )
}
