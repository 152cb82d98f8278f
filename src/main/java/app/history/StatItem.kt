/*
 * Draws one summary figure as a row: the value in body style and the title colour, then its label
 * in caption style and the caller's colour.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** One summary figure: the [value] in the title colour, then its [label] in [labelColor]. */
@Composable
fun statItem(value: String, label: String, labelColor: Color) {
    val colors = LocalAppColors.current
    // Bottom alignment keeps both texts on a shared lower edge even if their styles differ in
    // height.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.smallSpacing),
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(text = value, style = AppTypography.body, color = colors.title)
        Text(text = label, style = AppTypography.caption, color = labelColor)
    }
}
