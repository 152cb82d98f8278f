/*
 * An immutable value that pairs an icon, a label and a tint colour.
 */
package app.ride.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class CentreSpec(val icon: ImageVector, val label: String, val tint: Color)
