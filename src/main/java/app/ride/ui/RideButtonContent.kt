/*
 * Three button-content variants that all pass label, icon and enabled straight to showLabel and
 * differ only in which theme colour they give it as the border colour.
 */
package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.RideColors

/** Content of a filled button. */
@Composable
internal fun RideButtonContent(label: String, icon: ImageVector, enabled: Boolean, colors: RideColors) {
    showLabel(
        label = label,
        icon = icon,
        spinning = enabled,
        borderColor = colors.onPrimary,
    )
}

/** Content of an outlined button. */
@Composable
internal fun RideOutlinedButtonContent(label: String, icon: ImageVector, enabled: Boolean, colors: RideColors) {
    showLabel(
        label = label,
        icon = icon,
        spinning = enabled,
        borderColor = colors.textPrimary,
    )
}

/** Content of a filled button whose tint depends on [kind]. */
@Composable
internal fun RideKindButtonContent(
    label: String,
    icon: ImageVector,
    enabled: Boolean,
    kind: ButtonKind,
    colors: RideColors,
) {
    // Only ButtonKind.Identity takes onIdentity; every other kind falls back to onAccent.
    showLabel(
        label = label,
        icon = icon,
        spinning = enabled,
        borderColor = if (kind == ButtonKind.Identity) colors.onIdentity else colors.onAccent,
    )
}
