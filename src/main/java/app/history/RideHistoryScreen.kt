/*
 * Renders the ride history screen from a RideHistoryState. RideHistoryScreen switches on that
 * state: the empty object shows EmptyState, and Rides shows a yearly RideSummary, then a list of
 * completed rides and a list of missed rides. The two lists are shown as RideItem and
 * MissedRideItem rows. Row taps go back to the caller through onOpenRide and onOpenMissed, so the
 * screen holds no state of its own. Each completed ride draws a route thumbnail through RideRoute,
 * which only paints a line when it has at least two coordinate pairs.
 */
package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ride.ui2.keyboardArrowRightIcon
import app.ui.components.AppIcon
import app.ui.components.BackChevronIcon
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * RideRoute passes this as the first argument of size(), so it sets the thumbnail's width, and
 * RouteMaxHeight sets its height.
 */
val RouteMinHeight = 76.dp
val RouteMaxHeight = 56.dp

/**
 * Stateless: the caller supplies the state and all navigation callbacks, and onOpenMissed defaults
 * to a no-op so callers without a missed-ride destination can omit it.
 */
@Composable
fun RideHistoryScreen(
    view: RideHistoryState,
    onBack: () -> Unit,
    onOpenRide: (HistoryRow) -> Unit,
    modifier: Modifier,
    onOpenMissed: (MissedRow) -> Unit = {},
) {
    val colors = LocalAppColors.current

    // Order matters here: background comes before verticalScroll so it fills the whole viewport.
    // The status-bar inset and screen padding come after the scroll, so they scroll away with the
    // content instead of staying pinned.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.contentPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        BackChevronIcon(
            AppIcon.Back,
            onClick = onBack,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Ride history",
                style = AppTypography.headline,
                color = colors.title,
            )
            Text(
                text = "Your miles, routes and memories.",
                style = AppTypography.body,
                color = colors.subtitle,
            )
        }

        // The when is exhaustive over the two state shapes. For Rides, the summary card is always
        // drawn, even when both lists are empty. Each section header is drawn only if its list has
        // entries.
        when (view) {
            RideHistoryEmpty -> EmptyState()
            is Rides -> {
                RideSummary(view)
                if (view.rows.isNotEmpty()) {
                    Text(
                        text = "RECENT RIDES",
                        style = AppTypography.sectionHeader,
                        color = colors.subtitle,
                    )
                    // Each row gets its own lambda capturing that row, so a tap reports exactly
                    // the HistoryRow that was drawn.
                    view.rows.forEach { row ->
                        RideItem(
                            row = row,
                            onClick = { onOpenRide(row) },
                        )
                    }
                }
                if (view.missed.isNotEmpty()) {
                    Text(
                        text = "MISSED",
                        style = AppTypography.sectionHeader,
                        color = colors.subtitle,
                    )
                    // Same pattern as the completed list, routing the tapped MissedRow to
                    // onOpenMissed.
                    view.missed.forEach { missed ->
                        MissedRideItem(
                            row = missed,
                            onClick = { onOpenMissed(missed) },
                        )
                    }
                }
            }
        }
    }
}

// MARK: Ride History Screen Components
@Composable
fun RideItem(row: HistoryRow, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // The border and background share AppShapes.card. They sit before clickable and padding, so
    // the ripple and tap area cover the whole card, including its inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.card, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(AppSpacing.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RideRoute(points = row.routePoints)

        // weight(1f) lets the text column take the space left after the fixed-size route thumbnail
        // and the trailing arrow, so long titles are cut off with an ellipsis instead of pushing
        // the arrow off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = row.title,
                style = AppTypography.title,
                color = colors.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Distance and duration share one line separated by a middle dot, for example "12 km ·
            // 40 min" when the labels are "12 km" and "40 min".
            Text(
                text = "${row.distanceLabel} · ${row.durationLabel}",
                style = AppTypography.caption,
                color = colors.subtitle,
            )
            Text(
                text = row.completedLabel,
                style = AppTypography.body,
                color = colors.muted,
            )
        }

        // The arrow is decorative, so it has no content description and the row's click handles
        // the interaction.
        keyboardArrowRightIcon().let {
            Icon(
                imageVector = it,
                contentDescription = null,
                tint = colors.subtitle,
                modifier = Modifier.size(AppDimens.iconSize),
            )
        }
    }
}

@Composable
fun MissedRideItem(row: MissedRow, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // alpha comes first in the chain, so the dimming covers the border, background and badge alike
    // and marks the whole row as a missed ride. The row has no route thumbnail, unlike RideItem.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(0.6f)
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.card, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(AppSpacing.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = row.title,
                style = AppTypography.title,
                color = colors.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = "${row.whenLabel} · ${row.plannedLabel}",
                style = AppTypography.body,
                color = colors.subtitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The pill-shaped badge pads inside its own border, so the border wraps the text with
        // horizontal and vertical space.
        Text(
            text = "Missed",
            style = AppTypography.sectionHeader,
            color = colors.subtitle,
            modifier = Modifier
                .border(AppDimens.borderWidth, colors.border, AppShapes.pill)
                .padding(horizontal = AppSpacing.mediumSpacing, vertical = AppSpacing.smallSpacing),
        )
    }
}

// MARK: Ride History Screen: Empty State
@Composable
fun EmptyState() {
    val colors = LocalAppColors.current
    // A static card with fixed text, shown only when the state is RideHistoryEmpty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.card, AppShapes.card)
            .padding(AppSpacing.emptyPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "No rides yet",
            style = AppTypography.emptyTitle,
            color = colors.title,
        )
        Text(
            text = "Finish a ride and it lands here — how far you went, how long it took, and the road you took.",
            style = AppTypography.body,
            color = colors.subtitle,
        )
    }
}

// MARK: Extra Composables
@Composable
fun RideRoute(points: List<Pair<Double, Double>>) {
    // The route colour is read here so it can serve as a remember key below. A theme change then
    // rebuilds the painter.
    val colors = LocalAppColors.current
    val lineColor = colors.route
    Box(
        modifier = Modifier
            .size(RouteMinHeight, RouteMaxHeight)
            .background(colors.background, AppShapes.pill)
            .let { baseModifier ->
                // A route line needs at least two points; otherwise a placeholder dash is shown.
                if (points.size >= 2) {
                    // The painter is remembered against both the point list and the colour, so it
                    // is rebuilt only when one of them changes, not on every recomposition. The
                    // colour is handed over as its packed numeric value.
                    val onDraw = remember(points, lineColor) { RouteLinePainter(points, lineColor.value.toLong()) }
                    baseModifier.drawBehind(onDraw)
                } else {
                    baseModifier
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // This check mirrors the size check in the modifier, so exactly one of the line or the
        // dash appears. With zero or one point, nothing is drawn behind and the dash shows; with
        // two or more, the dash is omitted.
        if (points.size < 2) {
            Text(
                text = "—",
                style = AppTypography.body,
                color = colors.muted,
            )
        }
    }
}

@Composable
fun RideSummary(rides: Rides) {
    val colors = LocalAppColors.current
    // All figures in the card come from the stats object; the year label comes from Rides itself.
    val s = rides.stats
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.border, AppShapes.card)
            .background(colors.card, AppShapes.card)
            .padding(AppSpacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = rides.year.toString(),
            style = AppTypography.sectionHeader,
            color = colors.subtitle,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Pluralisation is chosen from the count: 1 gives "1 ride", while 0 gives "0
                // rides" and 3 gives "3 rides".
                val rideCount = s.rides
                Text(
                    text = if (rideCount == 1) "1 ride" else "$rideCount rides",
                    style = AppTypography.headline,
                    color = colors.title,
                )
                Text(
                    text = "${s.totalKm} km",
                    style = AppTypography.caption,
                    color = colors.subtitle,
                )
            }
            // This column aligns to the end, and SpaceBetween in the parent row pushes it to the
            // right edge, across from the ride count.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
                horizontalAlignment = Alignment.End,
            ) {
                // Both stat entries get the unit appended here and share the subtitle colour for
                // their labels.
                statItem(
                    value = "${s.averageKm} km",
                    label = "Avg.",
                    labelColor = colors.subtitle,
                )
                statItem(
                    value = "${s.longestKm} km",
                    label = "Longest",
                    labelColor = colors.subtitle,
                )
            }
        }
    }
}
