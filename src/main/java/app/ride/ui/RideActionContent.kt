/*
 * Shows a destructive confirmation dialog whose title, body and button label switch between
 * leaving and deleting a ride on the leaving flag. Both dialog callbacks hide the sheet by
 * clearing sheetVisible, and confirming then hands action to onConfirm.
 */
package app.ride.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ride.RideAction
import app.ui.components.showAlertDialog

/** Confirmation sheet for leaving or deleting a ride. */
@Composable
internal fun RideActionContent(
    leaving: Boolean,
    name: String,
    onConfirm: (RideAction) -> Unit,
    action: RideAction,
    sheetVisible: MutableState<Boolean>,
) {
    // Remembered with onConfirm and action as keys, so recomposition keeps the same lambda until
    // one of them changes; the sheet is hidden before the callback runs.
    val confirm = remember(onConfirm, action) {
        {
            sheetVisible.value = false
            onConfirm(action)
        }
    }
    val dismiss = remember { { sheetVisible.value = false } }
    showAlertDialog(
        title = if (leaving) "Leave this ride?" else "Delete this ride?",
        body = if (leaving) {
            "You'll come off the roster and it will leave your rides. The ride itself stays."
        } else {
            "“$name” goes for good, and its link stops working for anyone you shared it with."
        },
        actionLabel = if (leaving) "Leave ride" else "Delete ride",
        destructive = true,
        onConfirm = confirm,
        onDismiss = dismiss,
    )
}
