/*
 * ValueSheet wraps BikeSheetContent in a bottom sheet with the given title and passes every other
 * argument through unchanged.
 */
package app.ride.ui

import app.ui.components.Rc2BottomSheet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.theme.RideColors
import app.bike.ui.BikeSheetContent

/** Titled sheet around the value sheet's body. */
@Composable
fun ColumnScope.ValueSheet(
    title: String,
    ride: RideColors,
    state: androidx.compose.runtime.MutableState<String>,
    label: String,
    onDismiss: () -> Unit,
    value: Double?,
    onValueChange: (Double?) -> Unit,
) {
    // The title is the only argument the sheet itself uses.
    Rc2BottomSheet(title = title) {
        BikeSheetContent(ride, state, label, onDismiss, value, onValueChange)
    }
}
