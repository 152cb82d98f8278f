package app.ride.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ride.ui.theme.Hanken
import app.ride.ui.theme.LocalAppColors

/** Bottom sheet telling the user that nothing was changed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetLambda(text: String, onConfirm: () -> Unit) {
    // Swiping away or tapping outside the sheet also calls onConfirm, so every exit reaches the
    // same handler.
    ModalBottomSheet(onDismissRequest = onConfirm) {
        // The title is fixed; the text argument is shown only as the body.
        Rc2BottomSheet(text = "Nothing was changed") {
            Text(
                text = text,
                style = Hanken,
                color = LocalAppColors.current.kumo,
            )
            PrimaryButton(text = "OK", onClick = onConfirm)
        }
    }
}
