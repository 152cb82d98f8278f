package app.ride.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.theme.RideColors

/** An icon of a top bar action, tinted with the palette's icon colour. */
@Composable
fun TopBarIcon(icon: ImageVector, contentDescription: String?, palette: RideColors) {
    Icon(icon, contentDescription, tint = palette.iconTint)
}
