/*
 * Renders the riding-preferences screen, where the rider picks one riding mode and any number of
 * tastes. The screen holds none of these choices itself: it reads them from the caller's
 * RidingPreferences and reports each tap through a callback, so the caller must write the change
 * back before the UI shows it. Its only local state is TasteSelector's expanded flag. Whether
 * onBack is null switches the layout between a first-run form with an intro heading, Continue and
 * Skip, and an edit form under a back header. TasteSelector shows the tastes either as a checklist
 * built from RideStyleOption rows or as removable chips.
 */
package app.startup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Coffee
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Forest
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Landscape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ride.RidingPreferences
import app.ride.RideMode
import app.ride.RideTaste
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import app.ui.components.SectionTitle
import app.ride.ui.DismissAction
import app.ui.components.ScreenHeader
import app.ride.ui.showButton
import app.ride.ui.SelectableOptions
import app.ui.icons.AppIcons
import app.ui.icons.GlobalIcons
import app.navigation.RouteLambda
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * A 14 dp check centred in a 20 dp box leaves a 3 dp margin on each side.
 */
private val CheckboxSize = 20.dp
private val CheckIconSize = 14.dp
private val CheckboxShape = RoundedCornerShape(4.dp)

/**
 * Stateless: preferences is only read, so a callback that does not update the caller's state
 * leaves the selection unchanged on screen. Passing a non-null onBack both adds the back header
 * and removes Continue and Skip, so onContinue and onSkip are then never called.
 */
@Composable
fun RideStylePreferencesScreen(
    preferences: RidingPreferences,
    onStyle: (RideMode) -> Unit,
    onToggleTaste: (RideTaste) -> Unit,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier,
    onBack: (() -> Unit)?,
) {
    val colors = LocalAppColors.current

    // The background is applied before verticalScroll, so it fills the whole viewport. The padding
    // comes after it, so the padding is part of the scrolled content and moves with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .verticalScroll(rememberScrollState())
            .padding(AppSpacing.largePadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.mediumPadding),
    ) {
        // A null onBack marks the first-run flow, which gets a heading in place of the back
        // header.
        if (onBack != null) {
            ScreenHeader(DismissAction.Back, onClick = onBack, label = "How you ride")
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.tinySpacing)) {
                Text(
                    text = "Tell us how you ride",
                    color = colors.text,
                    style = AppTypography.headlineSmall
                )
                Text(
                    text = "You can change any of this later, or skip it entirely.",
                    color = colors.textSecondary,
                    style = AppTypography.bodyMedium
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing)) {
            SectionTitle("Riding style")
            // The label and icon lambdas cast RouteLambda results with as, so a result of another
            // type throws ClassCastException during composition. selected takes the single current
            // preferences.style.
            SelectableOptions(
                options = RideMode.entries,
                selected = preferences.style,
                onSelect = onStyle,
                // The label of each mode is RouteLambda 26 ("Solo", "In Groups", "Both").
                label = { RouteLambda(26).invoke(it) as String },
                icon = { RouteLambda(27).invoke(it) as ImageVector },
            )
            Text(
                text = "Choose the option that best describes how you usually go for a ride.",
                color = colors.textSecondary,
                style = AppTypography.bodyMedium
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing)) {
            SectionTitle("What do you like?")
            TasteSelector(
                selected = preferences.tastes,
                onToggleTaste = onToggleTaste
            )
        }
        // Only the first-run layout offers Continue and Skip. In the edit layout each change is
        // reported straight through onStyle and onToggleTaste.
        if (onBack == null) {
            showButton(
                label = "Continue",
                onClick = onContinue
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // clickable comes before padding, so the tap area includes the padding around the
                // text.
                Text(
                    text = "Skip for now",
                    color = colors.textSecondary,
                    style = AppTypography.labelMedium,
                    modifier = Modifier
                        .clickable(onClick = onSkip)
                        .padding(AppSpacing.mediumSpacing)
                )
            }
        }
    }
}

/**
 * One full-width checklist row for a taste. The whole row is the tap target, and the indicator at
 * the end shows whether the taste is selected.
 */
@Composable
private fun RideStyleOption(
    style: RideTaste,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = AppDimens.rowHeight)
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.mediumPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This when has no else branch, so it compiles only while it names every RideTaste case.
        // Adding a case means adding an icon here.
        val icon = when (style) {
            RideTaste.Cruising -> AppIcons.Route
            RideTaste.Adventure -> Icons.Outlined.Explore
            RideTaste.Touring -> GlobalIcons.mapIcon()
            RideTaste.Scenic -> Icons.Outlined.Landscape
            RideTaste.OffRoad -> Icons.Outlined.Forest
            RideTaste.CoffeeStops -> Icons.Outlined.Coffee
        }
        // The icon has no contentDescription, so screen readers get only the label text next to
        // it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = colors.textSecondary
        )
        Spacer(modifier = Modifier.width(AppSpacing.mediumSpacing))
        // weight(1f) lets the label take the leftover width, which pins the indicator to the end
        // of the row.
        Text(
            text = style.label,
            color = colors.text,
            style = AppTypography.labelLarge,
            modifier = Modifier.weight(1f)
        )
        drawSelectedIndicator(selected = selected)
    }
}

/**
 * A collapsible card that shows how many tastes are picked. Tapping the header toggles a full
 * checklist of every taste, and while collapsed the picked tastes appear as chips below the card.
 * Every tap only calls onToggleTaste; the caller decides what happens to the set.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TasteSelector(
    selected: Set<RideTaste>,
    onToggleTaste: (RideTaste) -> Unit
) {
    val colors = LocalAppColors.current
    // The flag is created with remember, not rememberSaveable, so it starts false and is lost on
    // configuration change or when this leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Filtering entries, not iterating selected, puts the chips in declaration order. For example,
    // a set of {CoffeeStops, Cruising} shows Cruising first, then CoffeeStops.
    val chosen = RideTaste.entries.filter { it in selected }

    Column(verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing)) {
        // The clip comes before the border and background, so the rows' click ripples are also cut
        // to the rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.medium)
                .border(AppDimens.borderWidth, colors.outline, AppShapes.medium)
                .background(colors.surface)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = AppDimens.rowHeight)
                    .clickable { expanded = !expanded }
                    .padding(horizontal = AppSpacing.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.FavoriteBorder,
                    contentDescription = null,
                    modifier = Modifier.size(AppDimens.iconSize),
                    tint = colors.textSecondary
                )
                Spacer(modifier = Modifier.width(AppSpacing.mediumSpacing))
                // The count comes straight from the set size, so an empty set reads "0 selected"
                // and two tastes read "2 selected".
                Text(
                    text = "${selected.size} selected",
                    modifier = Modifier.weight(1f),
                    color = colors.text,
                    style = AppTypography.labelLarge
                )
                Icon(
                    if (expanded) Icons.Outlined.KeyboardArrowUp else Icons.Outlined.KeyboardArrowDown,
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    modifier = Modifier.size(AppDimens.iconSize),
                    tint = colors.textSecondary
                )
            }
            // A divider is drawn before each option, so the first one separates the header from
            // the list. With the six tastes there are six dividers.
            if (expanded) {
                RideTaste.entries.forEach { taste ->
                    HorizontalDivider(thickness = AppDimens.borderWidth, color = colors.outline)
                    // The row only receives whether the taste is in the set. Adding or removing it
                    // is left to the caller through onToggleTaste.
                    RideStyleOption(taste, taste in selected) { onToggleTaste(taste) }
                }
            }
        }
        // While collapsed, the chosen tastes stay visible as removable chips
        if (!expanded && chosen.isNotEmpty()) {
            // FlowRow wraps the chips onto new lines when they no longer fit across the width.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing)
            ) {
                chosen.forEach { taste ->
                    drawRemovableChip(taste.label) { onToggleTaste(taste) }
                }
            }
        }
    }
}

/**
 * A filled primary box with a check when selected, or an empty outlined box when not. then()
 * attaches exactly one of these two modifiers.
 */
@Composable
private fun drawSelectedIndicator(selected: Boolean) {
    val colors = LocalAppColors.current

    Box(
        modifier = Modifier
            .size(CheckboxSize)
            .clip(CheckboxShape)
            .then(
                if (selected) Modifier.background(colors.primary)
                else Modifier.border(
                    AppDimens.borderWidth,
                    colors.outline,
                    CheckboxShape
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier.size(CheckIconSize),
                tint = colors.onPrimary
            )
        }
    }
}

/**
 * Tapping anywhere on the pill calls onRemove, not just the close icon. The icon's description
 * reads "Remove " followed by the label.
 */
@Composable
private fun drawRemovableChip(label: String, onRemove: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = AppDimens.rowHeight)
            .clip(AppShapes.pill)
            .border(AppDimens.borderWidth, colors.primary, AppShapes.pill)
            .clickable(onClick = onRemove)
            .padding(start = AppSpacing.mediumSpacing, end = AppSpacing.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is shown as passed, and TasteSelector passes taste.label.
        Text(
            text = label,
            color = colors.text,
            style = AppTypography.bodyMedium
        )
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = "Remove $label",
            modifier = Modifier.size(AppDimens.smallIconSize),
            tint = colors.textSecondary
        )
    }
}
