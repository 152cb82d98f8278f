/*
 * Small stateless Compose building blocks for the picker screens, styled from AppTheme colors and
 * the app's shape, spacing and type tokens. ThemedSurface paints a placeholder-colored box, and
 * FixedSizeBox gives it a size and rounded corners. The label composables arrange a title and a
 * value in different layouts. formatInteger turns a number into locale-formatted text.
 */
package app.ride.ui

import app.ui.theme.AppShapes
import app.ui.theme.AppBorders
import app.ui.theme.AppSpacing
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun ThemedSurface(
        modifier: Modifier,
        shape: Shape = AppShapes.placeholder
        ) {
    // Fills the box with the theme's placeholder color in the given shape. Because the box has no
    // children, its size comes only from the modifier.
    Box(modifier = modifier.background(AppTheme.colors.placeholder, shape))
}

@Composable
internal fun FixedSizeBox(width: Dp, modifier: Modifier = Modifier, height: Dp = 14.dp) {
    ThemedSurface(
            modifier = modifier.width(width).height(height),
            shape = RoundedCornerShape(4.dp)
            )
}

@Composable
internal fun LabeledText(
        label: String,
        modifier: Modifier = Modifier,
        value: String,
        enabled: Boolean = false
        ) {
    val icon = labelIcon()
    val colors = AppTheme.colors
    // IconLabelRow draws the label and value with the icon from labelIcon(). The tertiary text
    // color is passed by position, and the secondary color is passed as the value color.
    IconLabelRow(
            label,
            modifier,
            icon,
            colors.textTertiary,
            value,
            valueColor = colors.textSecondary,
            enabled = enabled
            )
}

@Composable
internal fun LabeledField(
        label: String,
        value: String,
        modifier: Modifier = Modifier,
        minHeight: Dp? = null,
        trailing: (@Composable () -> Unit)? = null
        ) {
    val colors = AppTheme.colors
    // Border and background share AppShapes.field. Padding comes after them, so it insets the
    // content inside the drawn border.
    Column(
            modifier =
                    modifier.fillMaxWidth()
                            .border(AppBorders.width, colors.border, AppShapes.field)
                            .background(colors.fieldBackground, AppShapes.field)
                            .padding(AppSpacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)
            ) {
        Text(
                text = label,
                color = colors.textPrimary,
                style = AppTypography.title
                )
        // A blank or whitespace-only value is skipped, so the field shows only the label and any
        // trailing content.
        if (value.isNotBlank()) {
            Text(
                    text = value,
                    color = colors.textSecondary,
                    style = AppTypography.body
                    )
        }
        trailing?.invoke()
    }
}

@Composable
internal fun AnimatedLabel(
        label: String,
        modifier: Modifier = Modifier,
        value: String,
        enabled: Boolean = false
        ) {
    val colors = AppTheme.colors
    // A round dot whose diameter equals the item gap, drawn in the tertiary text color.
    val marker: @Composable () -> Unit = {
        Box(modifier = Modifier.size(AppSpacing.itemGap).background(colors.textTertiary, CircleShape))
    }
    val texts: @Composable () -> Unit = {
        Column {
            Text(text = label, color = colors.textPrimary, style = AppTypography.title)
            Text(text = value, color = colors.textSecondary, style = AppTypography.body)
        }
    }
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            verticalAlignment = Alignment.CenterVertically
            ) {
        // When enabled, the texts come before the marker.
        if (enabled) {
            texts()
            marker()
        } else {
            marker()
            texts()
        }
    }
}

/**
 * Builds a new integer formatter for the default locale on each call, so digit grouping follows
 * that locale. For example, 1234567 becomes "1,234,567" under US English.
 */
internal fun formatInteger(value: Int): String =
        NumberFormat.getIntegerInstance(Locale.getDefault()).format(value)
