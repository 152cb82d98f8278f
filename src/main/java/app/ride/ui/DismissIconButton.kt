/*
 * Draws a header's leading dismiss action as an icon button sized to the touch target, tinted in
 * the theme's primary text colour, whose tap goes straight to the caller's onClick.
 */
package app.ride.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppDimens
import app.ui.theme.LocalAppColors

/** The leading dismiss button of a header (back, close or cancel), at touch-target size. */
@Composable
fun DismissIconButton(icon: ImageVector, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier.size(AppDimens.touchTarget)) {
        // A null contentDescription leaves the icon unannounced by accessibility services.
        Icon(imageVector = icon, contentDescription = contentDescription, tint = LocalAppColors.current.textPrimary)
    }
}
