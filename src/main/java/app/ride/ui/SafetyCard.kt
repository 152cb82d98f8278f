/*
 * Draws full-width action buttons in three looks: filled, styled and outlined. All three share
 * showLabel for their content, which puts a spinner or an optional icon before the label. Each
 * button reads its colors from LocalAppColors and takes a flag that swaps the icon for the
 * spinner. On the filled and styled buttons, that same flag also disables the button.
 */
package app.ride.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Spacing

/**
 * Stroke width of the busy spinner only; the outline in showOutlinedButton uses
 * Dimens.outlineWidth instead.
 */
val borderWidth = 2.dp

/** Button content: a spinner while busy, otherwise the optional icon, followed by the label. */
@Composable
fun showLabel(label: String, icon: ImageVector?, spinning: Boolean, borderColor: Color) {
    // Spacing.iconGap separates the leading spinner or icon from the label, and the row centers
    // them vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.iconGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner replaces the icon rather than being added to it, so a busy button never
        // shows both.
        if (spinning) {
            // The caller passes its enabled content color as borderColor, so the spinner keeps
            // that color even when the button is disabled.
            CircularProgressIndicator(
                modifier = Modifier.size(Dimens.progressSize),
                color = borderColor,
                strokeWidth = borderWidth
            )
        } else {
            // The icon has a null description, so accessibility services announce only the label
            // text.
            icon?.let { Icon(imageVector = it, contentDescription = null, modifier = Modifier.size(Dimens.iconSize)) }
        }
        Text(text = label, style = AppTypography.label)
    }
}

/**
 * Filled primary button. accent both shows the spinner and disables the button: for example,
 * enabled = true with accent = true gives enabled = false, disabled colors, and a spinner still
 * drawn in onPrimary.
 */
@Composable
fun showButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    accent: Boolean = false
) {
    val colors = LocalAppColors.current

    // Clicks are blocked while the spinner is shown.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = Dimens.buttonMinHeight),
        enabled = enabled && !accent,
        shape = AppShapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.primary,
            contentColor = colors.onPrimary,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent
        )
    ) {
        showLabel(label, icon, accent, colors.onPrimary)
    }
}

@Composable
fun showStyledButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    enabled: Boolean = true,
    accentBar: Boolean = false,
    style: ComponentContainer = ComponentContainer.Identity
) {
    val colors = LocalAppColors.current
    // Any style other than ComponentContainer.Identity uses the alt container and content color
    // pair.
    val identity = style == ComponentContainer.Identity

    // As in showButton, accentBar disables the button as well as showing the spinner.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = Dimens.buttonMinHeight),
        enabled = enabled && !accentBar,
        shape = AppShapes.button,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (identity) colors.styledContainer else colors.altContainer,
            contentColor = if (identity) colors.onStyledContainer else colors.onAltContainer,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent
        )
    ) {
        // The spinner color follows the same identity choice as the content color, so it matches
        // the enabled label color.
        showLabel(label, leadingIcon, accentBar, if (identity) colors.onStyledContainer else colors.onAltContainer)
    }
}

@Composable
fun showOutlinedButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    enabled: Boolean = true,
    outlinedBorder: Boolean = false
) {
    val colors = LocalAppColors.current
    // The outline fades when the button is disabled.
    val outlineColor = if (enabled) colors.outline else colors.outline.copy(alpha = 0.4f)

    // outlinedBorder only swaps in the spinner; clickability and the outline fading depend on
    // enabled alone.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = Dimens.buttonMinHeight),
        enabled = enabled,
        shape = AppShapes.button,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = colors.outlinedContent,
            disabledContentColor = colors.disabledContent
        ),
        border = BorderStroke(Dimens.outlineWidth, outlineColor)
    ) {
        showLabel(label, leadingIcon, outlinedBorder, colors.outlinedContent)
    }
}
