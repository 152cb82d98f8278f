/*
 * Draws the notifications bell tinted from the given RideColors and overlays a small round counter
 * when there is something to count. The invoke operator lets an instance be called like a
 * composable function.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.icons.IconComposables
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import app.ui.theme.RideColors

class NotificationsBadgeContent(
    val model: RideColors,
    val badgeCount: Int,
) {
    @Composable
    operator fun invoke() {
        // TopStart places the bell; the badge overrides this with its own TopEnd alignment.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = IconComposables.notificationsIcon(),
                contentDescription = "Notifications",
                modifier = Modifier.size(AppDimens.iconSize),
                tint = model.iconTint,
            )
            // A count of zero or below draws no badge at all.
            if (badgeCount > 0) {
                // Small round counter pinned to the icon's top end corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 6.dp, y = (-6).dp)
                        .size(16.dp)
                        .background(model.badgeBackground, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Keeps the label short enough for the 16 dp circle: 9 shows as "9" and 12
                    // shows as "9+".
                    Text(
                        text = if (badgeCount > 9) "9+" else badgeCount.toString(),
                        color = model.badgeContent,
                        style = AppTypography.badgeText,
                    )
                }
            }
        }
    }
}
