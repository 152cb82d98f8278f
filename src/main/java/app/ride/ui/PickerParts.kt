/*
 * Supplies the default info icon and a row that sets an icon beside a label stacked over its
 * value, using the app theme's colours, spacing and type styles. The enabled flag only changes the
 * value's colour, and the row itself handles no input.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppDimens
import app.ui.theme.AppSpacing
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

/** Icon shown before a label/value pair. */
internal fun labelIcon(): ImageVector = Icons.Outlined.Info

/** Icon, then the label over its value; a disabled row draws the value in the disabled colour. */
@Composable
internal fun IconLabelRow(
    label: String,
    modifier: Modifier,
    icon: ImageVector,
    iconColor: Color,
    value: String,
    valueColor: Color,
    enabled: Boolean,
) {
    val colors = AppTheme.colors
    // Items are spaced by the small spacing and centred vertically, so the icon lines up with the
    // middle of the two-line text column.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(AppSpacing.sm), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), tint = iconColor)
        Column {
            Text(label, color = colors.textPrimary, style = AppTypography.label)
            // Only the value greys out when disabled, while the label keeps the primary text
            // colour.
            Text(value, color = if (enabled) valueColor else colors.disabledContent, style = AppTypography.caption)
        }
    }
}
