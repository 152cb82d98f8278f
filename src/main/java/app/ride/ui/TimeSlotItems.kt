package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.ride.RideTimes
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import java.time.LocalTime

/** One row per start time; the chosen [time] is outlined in the accent colour. */
fun LazyListScope.timeSlotItems(slots: List<LocalTime>, time: LocalTime?, onTimeSelected: (LocalTime) -> Unit) {
    items(slots) { slot ->
        val colors = LocalAppColors.current
        val selected = slot == time
        Text(
            text = RideTimes.formatClock(slot),
            modifier = Modifier
                .fillMaxWidth()
                .border(AppDimens.borderWidth, if (selected) colors.accent else colors.border, AppShapes.item)
                .background(if (selected) colors.accent.copy(alpha = 0.1f) else colors.surface, AppShapes.item)
                .clickable { onTimeSelected(slot) }
                .padding(AppSpacing.md),
            color = if (selected) colors.accent else colors.textPrimary,
            style = AppTypography.bodyStrong,
        )
    }
}
