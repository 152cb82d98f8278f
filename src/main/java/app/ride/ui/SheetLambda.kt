/*
 * Shows a modal bottom sheet with a fixed title, a caller-supplied message and an OK button.
 * Dismissing the sheet and pressing OK both call onConfirm, so the caller removes the sheet there.
 */
package app.ride.ui

import app.ui.components.PrimaryButton
import app.ui.components.Rc2BottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.Hanken
import app.ui.theme.LocalAppColors

/** Bottom sheet telling the user that nothing was changed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetLambda(text: String, onConfirm: () -> Unit) {
    // Routing dismissal to onConfirm makes a swipe-down or outside tap act the same as pressing
    // OK.
    ModalBottomSheet(onDismissRequest = onConfirm) {
        Rc2BottomSheet(title = "Nothing was changed") {
            Text(
                text = text,
                style = Hanken,
                color = LocalAppColors.current.kumo,
            )
            // The button does not close the sheet itself; it relies on onConfirm to stop composing
            // SheetLambda.
            PrimaryButton(text = "OK", onClick = onConfirm)
        }
    }
}
