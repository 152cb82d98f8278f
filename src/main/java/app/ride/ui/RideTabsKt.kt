/*
 * Builds a bottom tab bar of four equal-width slots: Home, Rides, a centre action and Profile. The
 * three regular tabs highlight when they equal the selected tab, report taps through onSelect, and
 * can show a count badge looked up from a map. The centre slot's icon, label and tint depend on
 * the current RideScreen, and it reports taps through its own onCentreClick callback with no
 * selected state.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.ui.icons.getAddIcon

/**
 * Renders the centre slot; the when is used as an expression, so a new RideScreen case without a
 * branch here fails to compile.
 */
@Composable
fun RideTabItem(
    tab: RideScreen,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    val spec = when (tab) {
        // Create uses the inactive colour, so it looks like an unselected tab.
        RideCreate -> CentreSpec(
            icon = getAddIcon(),
            label = "Create",
            tint = colors.inactive,
        )
        // Live Ride gets its own live colour, setting it apart from the other tabs.
        RideLive -> CentreSpec(
            icon = Icons.Outlined.Navigation,
            label = "Live Ride",
            tint = colors.live,
        )
    }
    val label = spec.label

    // The label is also set as the slot's content description, while the icon's own description is
    // null.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = AppDimens.tabMinHeight)
            .clickable(onClick = onClick)
            .semantics { contentDescription = spec.label },
        verticalArrangement = AppSpacing.tabItemArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = spec.icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.tabIconSize),
            tint = spec.tint
        )
        Text(
            text = label,
            color = spec.tint,
            style = AppTypography.tabLabel
        )
    }
}

/**
 * Renders one regular tab: icon and label share one tint, active when tab equals selected and
 * inactive otherwise, and the selected state is exposed to accessibility services.
 */
@Composable
private fun RideTabWithBadge(
    tab: RideTab,
    selected: RideTab,
    badges: Map<RideTab, Int>,
    onSelect: (RideTab) -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    val isSelected = tab == selected
    val tint = if (isSelected) colors.active else colors.inactive
    val onClick = { onSelect(tab) }
    // Null when the map has no entry for this tab.
    val badge = badges[tab]

    Column(
        modifier = modifier
            .defaultMinSize(minHeight = AppDimens.tabMinHeight)
            .clickable(onClick = onClick)
            .semantics { this.selected = isSelected }
            .semantics { contentDescription = tab.label() },
        verticalArrangement = AppSpacing.tabItemArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            Icon(
                imageVector = tab.icon(),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.tabIconSize),
                tint = tint
            )
            // Zero, negative or missing counts draw no badge.
            if (badge != null && badge > 0) {
                // Count bubble pinned to the icon's top-end corner
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = DotOffset, y = -DotOffset)
                        .size(IconPadding)
                        .background(colors.badge, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Counts above 9 collapse to fit the 16 dp bubble: 3 shows "3", 12 shows "9+".
                    Text(
                        text = if (badge > 9) "9+" else "$badge",
                        color = colors.onBadge,
                        style = AppTypography.tabLabel
                    )
                }
            }
        }
        Text(
            text = tab.label(),
            color = tint,
            style = AppTypography.tabLabel
        )
    }
}

/**
 * Slot order is fixed here; each slot gets weight 1f, so the four share the row width equally.
 * Weight is only reachable through the Row's scope, so these modifiers are built inside it.
 */
@Composable
fun RideTabBar(
    selected: RideTab,
    onSelect: (RideTab) -> Unit,
    onCentreClick: () -> Unit,
    modifier: Modifier = Modifier,
    badges: Map<RideTab, Int> = emptyMap(),
    screen: RideScreen
) {
    val colors = LocalAppColors.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.barBackground)
            .padding(vertical = AppSpacing.barVerticalPadding),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RideTabWithBadge(
            tab = RideTab.Home,
            selected = selected,
            badges = badges,
            onSelect = onSelect,
            modifier = Modifier.weight(1f)
        )

        RideTabWithBadge(
            tab = RideTab.Rides,
            selected = selected,
            badges = badges,
            onSelect = onSelect,
            modifier = Modifier.weight(1f)
        )

        // The centre slot ignores selected and badges and reports taps only through onCentreClick.
        RideTabItem(
            tab = screen,
            onClick = onCentreClick,
            modifier = Modifier.weight(1f)
        )

        RideTabWithBadge(
            tab = RideTab.Profile,
            selected = selected,
            badges = badges,
            onSelect = onSelect,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Diameter of the badge bubble.
 */
private val IconPadding  = 16.dp
/**
 * Shifts the badge right and up by this amount, so it overhangs the icon's top-end corner.
 */
private val DotOffset    = 6.dp
