/*
 * Renders a ride's detail screen in Compose, with RideScreen as the entry point. RideScreen draws
 * a scrolling column that starts with a header and then shows a loading skeleton, an unavailable
 * message or the ride body, depending on the RideState. Only in the Ready case does it overlay a
 * bottom action bar, pinned to the bottom and drawn above the scrolling content. Each section
 * reads the same RideDetail, and colors come from the LocalAppColors composition local. The
 * callbacks in RideDetailActions are passed down to the buttons unchanged, so this screen holds no
 * state of its own apart from the scroll position.
 */
package app.ride4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ride.ui.AvatarSize
import app.ride.ui.RideAction
import app.ride.ui.RideRoster
import app.map.SavingState
import app.ui.components.CircleIconButton
import app.ui.components.MessageState
import app.ui.components.OutlinedActionButton
import app.ui.components.PlaceholderSection
import app.ui.components.PrimaryActionButton
import app.ui.components.SkeletonBlock
import app.ui.icons.AppIcons
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * Used as the top padding that nudges the route icon down to line up with the summary text.
 */
private val SmallGap = 2.dp

/**
 * Used as the diameter of each route stop's colored dot.
 */
private val Spacing = 10.dp

/**
 * Used as the height of the first loading skeleton block.
 */
private val IconSpacing = 28.dp

/**
 * Used as the height of the second loading skeleton block.
 */
private val SectionGap = 56.dp

/**
 * Used as the height of the header box.
 */
private val CardWidth = 220.dp

/**
 * Used as the bottom padding of the scrolling content while the bottom bar is shown, so the last
 * section can scroll clear of the bar.
 */
private val SheetMaxHeight = 112.dp

/**
 * Draws a card row with the ride's date label, which falls back to muted "No date set" when
 * whenLabel is null, and a small rider roster only when riders is non-null.
 */
@Composable
private fun DateSection(ride: RideDetail) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, AppShapes.card)
            .padding(AppSpacing.md),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read once so the same value decides both the text and its color.
        val whenLabel = ride.whenLabel
        Text(
            text = whenLabel ?: "No date set",
            modifier = Modifier.weight(1f),
            color = if (whenLabel == null) colors.muted else colors.text,
            style = AppTypography.body,
        )

        ride.riders?.let { riders ->
            RideRoster(chips = riders, totalCount = ride.riderCount, avatarSize = AvatarSize.Small)
        }
    }
}

/**
 * Lists the route as Start, then each stop in list order, then End. Unlike RouteSummary, the
 * origin is shown here even when its name is blank.
 */
@Composable
private fun RouteSection(ride: RideDetail) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        SectionLabel("Route")
        RouteStop(ride.originName, "Start", colors.primary)
        ride.stops.forEach { stop ->
            RouteStop(stop.name, stop.category ?: "Stop", colors.tertiary)
        }
        RouteStop(ride.destinationName, "End", colors.secondary)
    }
}

/**
 * Draws one route row: a colored dot, the name filling the remaining width through weight(1f), and
 * the kind in upper case at the right edge.
 */
@Composable
private fun RouteStop(name: String, kind: String, color: Color) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(Spacing).background(color, AppShapes.dot))
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = colors.text,
            style = AppTypography.body,
        )
        Text(
            text = kind.uppercase(),
            color = colors.muted,
            style = AppTypography.overline,
        )
    }
}

/**
 * Stands in for the ride body while loading, using three placeholder blocks of 28dp, 56dp and
 * AppDimens.blockHeight.
 */
@Composable
private fun LoadingSkeleton() {
    Column(
        modifier = Modifier.padding(AppSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.md),
    ) {
        SkeletonBlock(Modifier.fillMaxWidth().height(IconSpacing), AppShapes.small)
        SkeletonBlock(Modifier.fillMaxWidth().height(SectionGap), AppShapes.small)
        SkeletonBlock(Modifier.fillMaxWidth().height(AppDimens.blockHeight), AppShapes.small)
    }
}

/**
 * Fills a full-width box with the caller's header content and places the back button on top of it.
 */
@Composable
private fun Header(onBack: () -> Unit, headerContent: @Composable BoxScope.() -> Unit) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(CardWidth)
            .background(colors.headerBackground),
    ) {
        // Drawn before the back button so that, in Box order, the button is painted above this
        // content and stays tappable.
        headerContent()
        CircleIconButton(
            icon = AppIcons.Back,
            contentDescription = stringResource(2131624042),
            onClick = onBack,
            modifier = Modifier.align(Alignment.TopStart).padding(AppSpacing.md),
        )
    }
}

/**
 * Shows a fixed button that opens the maps check, followed by a status line chosen from the map
 * saving state.
 */
@Composable
fun OfflineSection(status: SavingState, onOpenMaps: () -> Unit) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        SectionLabel("Offline")
        OutlinedActionButton(
            text = "Will this ride work offline?",
            onClick = onOpenMaps,
            icon = AppIcons.Offline,
        )
        // Used as an expression with no else branch, so every SavingState value needs its own
        // branch here. Saved uses the primary color, Failed and NotSaved use the warning color,
        // and the rest are muted.
        val (text, color) = when (status) {
            SavingState.Saved -> "Maps saved · tap to check the whole ride" to colors.primary
            SavingState.Saving -> "Saving maps for this area…" to colors.muted
            SavingState.Waiting -> "Maps will save on wi-fi" to colors.muted
            SavingState.Failed -> "Maps didn't finish saving · tap to check" to colors.warning
            SavingState.NotSaved -> "Maps not saved yet · tap to check" to colors.warning
        }
        Text(text = text, color = color, style = AppTypography.small)
    }
}

/**
 * Stacks the ride sections in a fixed order: title block, stats, date, description, stops, route,
 * riders, weather, offline and share.
 */
@Composable
private fun RideBody(ride: RideDetail, actions: RideDetailActions, status: SavingState) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.padding(horizontal = AppSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.lg),
    ) {
        Column(
            modifier = Modifier.padding(top = AppSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.xs),
        ) {
            // The bordered badge appears only for missed rides and sits above the title.
            if (ride.lifecycle == RideLifecycle.Missed) {
                Text(
                    text = "Missed",
                    modifier = Modifier
                        .border(AppDimens.hairline, colors.divider, AppShapes.small)
                        .padding(horizontal = AppSpacing.sm, vertical = AppSpacing.xs),
                    color = colors.muted,
                    style = AppTypography.overline,
                )
            }
            Text(text = ride.title, color = colors.text, style = AppTypography.title)
            RouteSummary(ride)
        }
        RideStats(ride)
        DateSection(ride)
        PlaceholderSection(title = "Description", message = "Rides don't carry one yet")
        StopsSection(ride)
        RouteSection(ride)
        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
            SectionLabel("Riders")
            // The host line is left out entirely when hostName is null.
            ride.hostName?.let { host ->
                Text(text = "Hosted by $host", color = colors.muted, style = AppTypography.small)
            }
            RideRoster(
                chips = ride.riders,
                totalCount = ride.riderCount,
                emptyLabel = "No one has joined yet",
                label = "Riders",
            )
        }
        PlaceholderSection(title = "Weather", message = "We don't have a forecast for this route")
        OfflineSection(status, actions.onOpenMaps)
        // With no share link the button is disabled, so onShare cannot fire and the label reads
        // "Not shared yet".
        val shareUrl = ride.shareLink
        OutlinedActionButton(
            text = if (shareUrl != null) "Share this ride" else "Not shared yet",
            onClick = actions.onShare,
            icon = AppIcons.Share,
            enabled = shareUrl != null,
        )
    }
}

/**
 * Builds the pinned action area from actionFor, which turns the role, lifecycle, joined flag and
 * capacity into an action, an enabled flag and an optional note.
 */
@Composable
private fun BottomBar(ride: RideDetail, actions: RideDetailActions, statusMessage: String?, modifier: Modifier) {
    val colors = LocalAppColors.current
    val actionState = actionFor(ride.role, ride.lifecycle, ride.joined, ride.capacity)
    Column(modifier = modifier.fillMaxWidth().background(colors.background)) {
        // Top divider line
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.hairline)
                .background(colors.divider),
        )
        Column(
            modifier = Modifier.padding(horizontal = AppSpacing.screen, vertical = AppSpacing.md),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.xs),
        ) {
            val action = actionState.action
            // A filled button is used for actions other than ViewOnly and View, which get the
            // outlined style instead. Both styles call the same onPrimary.
            if (action != RideAction.ViewOnly && action != RideAction.View) {
                PrimaryActionButton(
                    text = action.label,
                    onClick = actions.onPrimary,
                    enabled = actionState.enabled,
                )
            } else {
                OutlinedActionButton(
                    text = action.label,
                    onClick = actions.onPrimary,
                    enabled = actionState.enabled,
                )
            }
            actionState.note?.let { note ->
                Text(text = note, color = colors.muted, style = AppTypography.small)
            }
            // The caller's status message shows below the note in the secondary color, and only
            // when it is non-null.
            if (statusMessage != null) {
                Text(text = statusMessage, color = colors.secondary, style = AppTypography.small)
            }
        }
    }
}

/**
 * Chooses the content from the state and overlays the bottom bar only when a ride is ready.
 */
@Composable
fun RideScreen(
    state: RideState,
    actions: RideDetailActions,
    status: SavingState,
    modifier: Modifier,
    statusMessage: String?,
    headerContent: @Composable BoxScope.() -> Unit,
) {
    val colors = LocalAppColors.current
    Box(modifier = modifier.fillMaxSize().background(colors.background)) {
        // Computed once so the padding and the overlay agree on whether the bar is present.
        val isReady = state is Ready
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                // Leave room for the bottom action bar when a ride is shown
                .padding(bottom = if (isReady) SheetMaxHeight else AppSpacing.xl),
        ) {
            // The header is drawn in all three states, so the back button is always reachable.
            Header(actions.onBack, headerContent)
            when (state) {
                RideState.Loading -> LoadingSkeleton()
                is Unavailable -> Column(modifier = Modifier.padding(AppSpacing.screen)) {
                    MessageState(state.message, state.reason)
                }
                is Ready -> RideBody(state.ride, actions, status)
            }
        }
        // Placed after the scroll column inside the Box, so the bar is drawn over the content and
        // aligned to the bottom center.
        if (isReady) {
            // The cast holds because isReady was just checked against the same state.
            val ready = state as Ready
            BottomBar(ready.ride, actions, statusMessage, Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Builds a one-line route from origin, stops and destination joined with arrows. For example,
 * origin "A", a stop "B" and destination "C" give "A  →  B  →  C".
 */
@Composable
private fun RouteSummary(ride: RideDetail) {
    val colors = LocalAppColors.current
    Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        Icon(
            imageVector = AppIcons.Route,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSmall).padding(top = SmallGap),
            tint = colors.muted,
        )
        val points = buildList {
            // A blank origin is skipped, so that example would become "B  →  C". The destination
            // is always added.
            if (!ride.originName.isBlank()) {
                add(ride.originName)
            }
            ride.stops.forEach { add(it.name) }
            add(ride.destinationName)
        }
        Text(
            text = points.joinToString("  →  "),
            color = colors.text,
            style = AppTypography.bodyStrong,
        )
    }
}

/**
 * Section headings are upper-cased and muted, so callers pass them in normal case.
 */
@Composable
private fun SectionLabel(text: String) {
    val colors = LocalAppColors.current
    Text(text = text.uppercase(), color = colors.muted, style = AppTypography.overline)
}

/**
 * Shows one stat as a value with a label beneath it, centered in its column. A null value becomes
 * an em dash in the outline color.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String?,
    modifier: Modifier,
    plain: Boolean = true,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (plain) {
            Text(
                text = value ?: "—",
                color = if (value == null) colors.outline else colors.text,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTypography.statValue,
            )
        } else {
            // When plain is false, the value, or the dash, goes through statValueText and uses the
            // body style instead of statValue.
            Text(
                text = statValueText(value ?: "—"),
                color = if (value == null) colors.outline else colors.text,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTypography.body,
            )
        }
        Text(
            text = label,
            color = colors.muted,
            textAlign = TextAlign.Center,
            style = AppTypography.statLabel,
        )
    }
}

/**
 * Lays out four stats in equal-width columns through weight(1f). Distance and elevation get unit
 * suffixes, so 12.5 becomes "12.5 km".
 */
@Composable
private fun RideStats(ride: RideDetail) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.md),
    ) {
        InfoRow("Distance", ride.distanceKm?.let { "$it km" }, Modifier.weight(1f))
        // Completed rides label the duration as time taken, and other rides as an estimate.
        // durationCompact is used first, with durationLabel as the fallback.
        InfoRow(
            if (ride.lifecycle == RideLifecycle.Completed) "Time taken" else "Est. time",
            ride.durationCompact ?: ride.durationLabel,
            Modifier.weight(1f),
            plain = false,
        )
        InfoRow("Difficulty", ride.difficulty?.name, Modifier.weight(1f), plain = false)
        InfoRow("Max elev.", ride.maxElevationM?.let { "$it m" }, Modifier.weight(1f))
    }
}

/**
 * Summarizes the stops by category as counts, or shows a muted line when there are none.
 */
@Composable
private fun StopsSection(ride: RideDetail) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.sm)) {
        SectionLabel("Stops")
        val stops = ride.stops
        if (stops.isEmpty()) {
            Text(text = "No stops added", color = colors.muted, style = AppTypography.small)
        } else {
            // Stops with no category are grouped under "Other", and groupBy keeps each category in
            // the order it first appears. Categories [Cafe, null, Cafe] give "2 Cafe · 1 Other".
            val grouped = stops.groupBy { it.category ?: "Other" }
            Text(
                text = grouped.entries.joinToString(" · ") { (kind, items) -> "${items.size} $kind" },
                color = colors.text,
                style = AppTypography.body,
            )
        }
    }
}
