/*
 * Renders up to two dropdown items inside the caller's column scope, each only when its flag is
 * set. Each item's click runs a DismissDialogAction built from that item's action and the shared
 * state.
 */
package app.ride3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bike.ui.DismissDialogAction
import app.geo.ContentLambda
import app.ui.theme.RideColors

class DropdownMenuContent(
    private val hasPrimaryItem: Boolean,
    private val primaryAction: () -> Unit,
    private val hasSecondaryItem: Boolean,
    private val secondaryAction: () -> Unit,
    private val colors: RideColors,
    private val state: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (hasPrimaryItem) {
            val rowContent = ContentLambda(colors, 19)
            // The action is remembered with primaryAction as its key, so it is rebuilt only when
            // that lambda changes, and the click lambda forwards to it.
            DropdownMenuItem(
                text = rowContent,
                onClick = remember(primaryAction) { DismissDialogAction(primaryAction, state, 3) }.let { action -> { action.invoke() } },
            )
        }
        if (hasSecondaryItem) {
            // Mirrors the primary item, with its own content and action.
            val rowContent = ContentLambda(colors, 20)
            DropdownMenuItem(
                text = rowContent,
                onClick = remember(secondaryAction) { DismissDialogAction(secondaryAction, state, 4) }.let { action -> { action.invoke() } },
            )
        }
    }
}
