/*
 * Holds the calendar icon and the row used by the rider details card. Each row is an icon, a title
 * and a subtitle side by side, with an optional divider below it. Whether the row reacts to taps
 * depends only on whether a click handler is passed.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** Icon of the date-of-birth rows. */
val CalendarIcon: ImageVector get() = Icons.Outlined.CalendarMonth

/** One row of the rider details card: icon, title and subtitle; clickable only with [onClick]. */
@Composable
fun InfoRow(
    title: String,
    icon: ImageVector,
    iconTint: Color,
    subtitle: String,
    showDivider: Boolean,
    onClick: (() -> Unit)?,
) {
    val colors = LocalAppColors.current
    Column {
        // The clickable modifier goes before padding, so the whole padded row is the tap target;
        // with a null onClick the modifier chain is left unchanged.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { if (onClick != null) it.clickable(onClick = onClick) else it }
                .padding(AppDimens.rowPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so a screen reader announces only the title and
            // subtitle.
            Icon(icon, contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), tint = iconTint)
            Spacer(Modifier.width(AppSpacing.medium))
            // Weight gives the text column the rest of the row width after the icon and spacer.
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, style = AppTypography.body)
                Text(subtitle, color = colors.textSecondary, style = AppTypography.bodyMedium)
            }
        }
        // The divider sits outside the clickable row, so tapping the divider does nothing.
        if (showDivider) HorizontalDivider(thickness = AppDimens.dividerThickness, color = colors.divider)
    }
}
