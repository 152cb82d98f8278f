/*
 * Draws the pre-ride offline readiness screen with Jetpack Compose. showReadyState draws the back
 * control and the heading, then branches on the RideState: four skeleton blocks while loading, a
 * badge and a reason when unavailable, and showOfflineCheck when ready. showOfflineCheck works out
 * one overall level for the ride, tints a summary card with it and lists every check through
 * showCheckItem. It adds the showRideSummary warning box only when some checks are pending. Its
 * buttons pass taps to the callbacks held in ReadinessActions, and toStatusBadge maps each
 * readiness state onto the level that StatusBadge takes.
 */
package app.offline

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ride.PlanSection
import app.ride.ReadinessCheck
import app.ride.ReadinessState
import app.ride.RideReadiness
import app.ride.ui.DismissAction
import app.ride.ui.StatusLevel
import app.ride.ui.showOutlinedButton
import app.ui.components.BackChevronIcon
import app.ui.components.PrimaryButton
import app.ui.components.SectionHeader
import app.ui.components.SkeletonBlock
import app.ui.components.StatusBadge
import app.ui.icons.AlertIcons
import app.ui.icons.AppIcons
import app.ui.icons.FuelIcons
import app.ui.icons.GlobalIcons
import app.ui.icons.IconSet
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * Warning box that lists the headline of each check returned by pendingChecks, in the order
 * returned, each prefixed with a middle dot. If called with no pending checks it still draws the
 * heading with nothing under it, which is why showOfflineCheck guards the call.
 */
@Composable
fun showRideSummary(ride: RideReadiness) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, colors.warning.copy(alpha = 0.4f), AppShapes.small)
            .padding(AppSpacing.large),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
        ) {
            Icon(
                imageVector = AlertIcons.alertIcon(),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.warningIconSize),
                tint = colors.warning,
            )
            Text(
                text = "Before you ride",
                style = AppTypography.body,
                color = colors.warning,
            )
        }
        // For example, two pending checks with headlines "A" and "B" give two caption lines, "· A"
        // and "· B".
        ride.pendingChecks().forEach { check ->
            val summary = "· " + check.headline
            Text(
                text = summary,
                style = AppTypography.caption,
                color = colors.textSecondary,
            )
        }
    }
}

/**
 * One card row per check: an icon picked by the check's dimension, the headline and detail stacked
 * in the middle, and a status badge at the end.
 */
@Composable
fun showCheckItem(check: ReadinessCheck) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = AppDimens.cardMinHeight)
            .border(AppDimens.borderWidth, colors.border, AppShapes.small)
            .background(colors.surface, AppShapes.small)
            .padding(AppDimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This when is used as a value and has no else branch, so it must cover every PlanSection
        // value to compile; a new section needs an icon here.
        val icon: ImageVector = when (check.dimension) {
            PlanSection.RouteCoverage -> AppIcons.Route
            PlanSection.Maps -> GlobalIcons.mapIcon()
            PlanSection.Fuel -> FuelIcons.fuelIcon()
            PlanSection.Safety -> IconSet.safety()
            PlanSection.Daylight -> Icons.Outlined.WbSunny
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = colors.textSecondary,
        )
        // weight(1f) gives the text column all leftover width, so long text wraps and the badge
        // stays pinned at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.extraSmall),
        ) {
            Text(
                text = check.headline,
                style = AppTypography.label,
                color = colors.textPrimary,
            )
            Text(
                text = check.detail,
                style = AppTypography.caption,
                color = colors.textSecondary,
            )
        }
        // The badge level comes from toStatusBadge while its text is chosen here. A NotReady item
        // reads "Missing", although the overall card calls the same state "NOT READY".
        StatusBadge(
            level = check.level.toStatusBadge(),
            text = when (check.level) {
                ReadinessState.Ready -> "Ready"
                ReadinessState.Partly -> "Partly"
                ReadinessState.NotReady -> "Missing"
                ReadinessState.Unknown -> "Unknown"
            },
        )
    }
}

/**
 * Screen entry point. The caller's modifier is applied first. The background is set before
 * verticalScroll, so it fills the viewport, while the paddings come after it and scroll with the
 * content.
 */
@Composable
fun showReadyState(state: RideState, actions: ReadinessActions, modifier: Modifier) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppSpacing.screenHorizontal)
            .padding(bottom = AppSpacing.screenBottom),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
    ) {
        BackChevronIcon(
            DismissAction.Back,
            actions.onBack,
            Modifier.padding(top = AppSpacing.large),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AppSpacing.extraSmall),
        ) {
            Text(
                text = "Ready for this ride",
                style = AppTypography.headline,
                color = colors.textPrimary,
            )
            Text(
                text = "Make sure your ride works when signal does not.",
                style = AppTypography.body,
                color = colors.textSecondary,
            )
        }
        // Only the part below the heading depends on the state, so the back control and the title
        // stay visible while loading or when the check is unavailable.
        when (state) {
            Loading -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
                ) {
                    // fillMaxWidth comes before size, so the width stays fixed at the full width
                    // and size only sets each block's height to PlaceholderSize dp, 64 dp.
                    repeat(4) {
                        SkeletonBlock(
                            modifier = Modifier.fillMaxWidth().size(PlaceholderSize.dp),
                            shape = AppShapes.small,
                        )
                    }
                }
            }
            is Unavailable -> {
                // An unavailable check shows its message in a neutral Unknown badge, with the
                // reason as a caption below it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
                ) {
                    StatusBadge(
                        level = StatusLevel.Unknown,
                        text = state.message,
                    )
                    Text(
                        text = state.reason,
                        style = AppTypography.caption,
                        color = colors.textSecondary,
                    )
                }
            }
            is Ready -> showOfflineCheck(state, actions)
        }
    }
}

/**
 * Content for the Ready state: the summary card, each check row, the pending-check warning and the
 * action buttons, stacked in that order.
 */
@Composable
fun showOfflineCheck(check: Ready, actions: ReadinessActions) {
    val colors = LocalAppColors.current
    // Computed once and reused for the border colour, the badge level and the badge text, so all
    // three always agree.
    val level = check.readiness.overallState()
    Column(
        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
    ) {
        // The card border is tinted by the overall readiness level
        val borderColor = when (level) {
            ReadinessState.Ready -> colors.success
            ReadinessState.Partly -> colors.warning
            ReadinessState.NotReady -> colors.danger
            ReadinessState.Unknown -> colors.border
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(AppDimens.borderWidth, borderColor, AppShapes.large)
                .background(colors.surface, AppShapes.large)
                .padding(AppSpacing.large),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
        ) {
            Text(
                text = check.rideTitle,
                style = AppTypography.title,
                color = colors.textPrimary,
            )
            // With no subtitle the line is left out entirely rather than drawn empty.
            check.rideSubtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    style = AppTypography.caption,
                    color = colors.textSecondary,
                )
            }
            StatusBadge(
                level = level.toStatusBadge(),
                text = when (level) {
                    ReadinessState.Ready -> "READY"
                    ReadinessState.Partly -> "PARTLY READY"
                    ReadinessState.NotReady -> "NOT READY"
                    ReadinessState.Unknown -> "NOT CHECKED"
                },
            )
        }
        SectionHeader("Offline check")
        val ride = check.readiness
        // Every check gets a row, pending or not, and the list keeps the order of ride.checks.
        ride.checks.forEach { item -> showCheckItem(item) }
        // The warning box repeats only the pending headlines below the full list, and it appears
        // only when there is at least one.
        if (ride.pendingChecks().isNotEmpty()) {
            showRideSummary(ride)
        }
        // While a download runs, the badge takes the place of the download button, so the button
        // can't be pressed again. A percent of 42 gives "Saving maps · 42%", and a null percent
        // gives plain "Saving maps".
        if (check.downloading) {
            val label = check.downloadPercent?.let { percent ->
                "Saving maps · $percent%"
            } ?: "Saving maps"
            StatusBadge(
                level = StatusLevel.Unknown,
                text = label,
            )
        } else {
            PrimaryButton(
                "Download / update maps",
                actions.onDownloadMaps,
            )
        }
        // Both outlined buttons show in every ready state, even while maps are downloading.
        showOutlinedButton(
            label = "Check again",
            onClick = actions.onRecheck,
        )
        showOutlinedButton(
            label = "Start anyway",
            onClick = actions.onStartAnyway,
        )
    }
}

/**
 * Stored as a plain Float and turned into dp at the point of use with .dp.
 */
val PlaceholderSize: Float = 64f
/**
 * One-to-one mapping from readiness state to badge level. Partly becomes Partial, and the rest
 * keep matching names.
 */
fun ReadinessState.toStatusBadge(): StatusLevel = when (this) {
    ReadinessState.Ready -> StatusLevel.Ready
    ReadinessState.Partly -> StatusLevel.Partial
    ReadinessState.NotReady -> StatusLevel.NotReady
    ReadinessState.Unknown -> StatusLevel.Unknown
}
