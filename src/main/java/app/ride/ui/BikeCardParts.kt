package app.ride.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.CaptionStyle
import app.ui.theme.LabelStyle
import app.ui.theme.LocalAppColors
import app.ui.theme.StackSmall
import java.util.Locale

/** Whole kilometres with thousands separators: 12345 -> "12,345". */
fun formatKm(km: Int): String = String.format(Locale.US, "%,d", km)

/** A label and its value on one line; a muted line is drawn in the faint text colour. */
@Composable
fun StatLine(label: String, value: String, modifier: Modifier = Modifier, muted: Boolean = false) {
    val colors = LocalAppColors.current
    Row(modifier = modifier, horizontalArrangement = StackSmall) {
        Text(label, color = colors.textSecondary, style = LabelStyle)
        Text(value, color = if (muted) colors.kumo else colors.textPrimary, style = CaptionStyle)
    }
}
