package app.ride.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ride.ui2.RideColors
import app.ride.value.ValueSheetBody

/** Titled sheet around the value sheet's body. */
@Composable
fun ColumnScope.ValueSheet(
    title: String,
    ride: RideColors,
    state: K.d0_2,
    label: String,
    onDismiss: () -> Unit,
    value: Double?,
    onValueChange: (Double?) -> Unit,
) {
    Rc2BottomSheet(title = title) {
        // All arguments pass through unchanged; this wrapper adds only the sheet title.
        ValueSheetBody(ride, state, label, onDismiss, value, onValueChange)
    }
}
