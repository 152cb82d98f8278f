/*
 * Gives three Material outlined icons profile-level names; each getter returns the library's own
 * icon object, so no ImageVector is built here.
 */
@file:JvmName("ProfileIcons")

package app.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Garage
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the profile's section cards ([RiderInfoLambda]). */
val historyIcon: ImageVector get() = Icons.Outlined.History
val garageIcon: ImageVector get() = Icons.Outlined.Garage
/**
 * Read afresh on each access, like the two getters above.
 */
val tuneIcon: ImageVector get() = Icons.Outlined.Tune
