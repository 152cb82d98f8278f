/*
 * Two builders return composable lambdas for the ride top bar actions. Each draws its icon at the
 * shared icon size in the ride's secondary text colour, and the Options one centres it on a circle
 * of the backdrop colour at half alpha.
 */
package app.ride.ui

import app.ui.theme.TopBarDimens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.AppDimens
import app.ui.theme.RideColors

/** Icon content for the ride top bar's Share action. */
fun shareActionContent(ride: RideColors, icon: ImageVector): @Composable () -> Unit = {
    Icon(icon, "Share this ride", Modifier.size(AppDimens.iconSize), tint = ride.textSecondary)
}

/** Icon content for the ride top bar's Options action, on a half-transparent circle. */
fun optionsActionContent(ride: RideColors, icon: ImageVector): @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(TopBarDimens.actionSize)
            .background(ride.backdrop.copy(alpha = 0.5f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The content description is what accessibility services announce, since the icon has no
        // visible label.
        Icon(icon, "Ride options", Modifier.size(AppDimens.iconSize), tint = ride.textSecondary)
    }
}
