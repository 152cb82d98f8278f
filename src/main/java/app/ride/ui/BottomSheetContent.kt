package app.ride.ui

import app.ui.components.FilledActionButton
import app.ui.components.OutlinedActionButton
import app.ui.theme.RideTheme
import app.ui.components.TextActionButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The inner content of a bottom sheet: the title, the main action and a
 * secondary text action below it.
 */
@Composable
fun ColumnScope.BottomSheetContent(
    title: String,
    // True shows the main action as a filled button, false as an outlined one.
    filledAction: Boolean,
    actionLabel: String,
    onAction: () -> Unit,
    actionEnabled: Boolean,
    actionLoading: Boolean,
    secondaryLabel: String,
    onSecondary: () -> Unit,
) {
    Text(
        text = title,
        color = RideTheme.colors.text,
        style = RideTheme.typography.title,
    )
    // Both button styles get the same enabled and loading flags.
    if (filledAction) {
        FilledActionButton(actionLabel, onAction, null, null, actionEnabled, actionLoading)
    } else {
        OutlinedActionButton(actionLabel, onAction, enabled = actionEnabled, loading = actionLoading)
    }
    // The secondary action is always shown, with no enabled or loading state.
    TextActionButton(secondaryLabel, onSecondary)
}
