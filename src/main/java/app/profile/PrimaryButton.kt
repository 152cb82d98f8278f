/*
 * Draws one tappable card: a row with a leading icon or slot, a title with an optional badge, a
 * subtitle, an optional trailing slot and a chevron, then an optional footer below the row. Colors
 * come from the theme's LocalAppColors unless the caller passes its own, with Color.Unspecified
 * meaning "use the theme". The whole card, padding included, is the click target, and
 * enabled=false turns the click off.
 */
@file:JvmName("PrimaryButton")

package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.icons.ChevronRight
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * One card of the profile's sections ([RiderInfoLambda] calls it with the compiled-Compose
 * arguments): icon, title, subtitle, an optional trailing marker and a chevron; a tap calls
 * [onClick]. The parameters the cards leave at their defaults keep the card plain.
 */
@JvmName("SectionCard")
@Composable
fun SectionCard(
    title: String,
    badge: String? = null,
    icon: ImageVector,
    iconTint: Color,
    subtitle: String,
    modifier: Modifier = Modifier,
    subtitleColor: Color = Color.Unspecified,
    highlighted: Boolean = false,
    subtitleMaxLines: Int = 2,
    compact: Boolean = false,
    enabled: Boolean = true,
    borderColor: Color = Color.Unspecified,
    leading: (@Composable () -> Unit)? = null,
    showChevron: Boolean = true,
    footer: (@Composable () -> Unit)? = null,
    trailing: ComposableLambda? = null,
    onClick: () -> Unit = {},
) {
    val colors = LocalAppColors.current
    // The border follows a fixed order: an explicit borderColor wins, otherwise the accent when
    // highlighted, otherwise the theme's border color.
    val border = if (borderColor != Color.Unspecified) borderColor else if (highlighted) colors.accent else colors.border
    // clickable sits before padding, so taps on the padded edge count; compact only shrinks that
    // padding from medium to small.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(AppDimens.borderWidth, border, AppShapes.card)
            .background(colors.surface, AppShapes.card)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(if (compact) AppSpacing.small else AppSpacing.medium),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)) {
            // A leading slot takes the icon's place entirely, so icon and iconTint are not drawn
            // when it is given.
            if (leading != null) leading() else Icon(icon, contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), tint = iconTint)
            // The text column takes all width left after the icon, trailing slot and chevron, so
            // long titles wrap instead of pushing the chevron off.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                    Text(title, style = AppTypography.body, color = colors.textPrimary)
                    badge?.let { Text(it, style = AppTypography.caption, color = colors.accent) }
                }
                Text(
                    subtitle,
                    style = AppTypography.caption,
                    color = if (subtitleColor != Color.Unspecified) subtitleColor else colors.textSecondary,
                    maxLines = subtitleMaxLines,
                )
            }
            // ComposableLambda is called with the current Composer and a changed mask of 0, so the
            // trailing content composes inside this row.
            trailing?.invoke(currentComposer, 0)
            if (showChevron) Icon(ChevronRight, contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), tint = colors.textTertiary)
        }
        footer?.invoke()
    }
}
