/*
 * Adds one TimeItem row to a lazy list for each slot. A row is marked selected when its slot
 * equals time, so a null time selects no row.
 */
package app.ride.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import java.time.LocalTime

/** One row per start time ([TimeItem]). */
fun LazyListScope.timeSlotItems(slots: List<LocalTime>, time: LocalTime?, onTimeSelected: (LocalTime) -> Unit) {
    items(slots) { slot ->
        TimeItem(
            time = slot,
            selected = slot == time,
            onClick = onTimeSelected
        )
    }
}
