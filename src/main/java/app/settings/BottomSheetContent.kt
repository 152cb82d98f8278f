/*
 * Renders update-status content for a bottom sheet, with kind choosing either plain content or a
 * sheet titled with the cancel label that composes a new instance of itself holding an inner kind.
 * The plain kinds read the current UpdateStatus from uiState, build install and dismiss actions
 * that share the visible state, and hand them with the status to renderLoadingState.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.bike.ui.ClickAction
import app.geo.StateResetAction
import app.ui.components.Rc2BottomSheet
import com.ixraren.app.R
import app.update.StatusViewModel
import app.update.UpdateStatus

// Kinds 1 and 3 wrap the contents of kinds 0 and 2 in a bottom sheet.
class BottomSheetContent(
    private val context: Context,
    private val callbacks: StatusViewModel,
    private val uiState: State<UpdateStatus?>,
    private val visible: MutableState<Boolean>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(container: ColumnScope) {
        when (kind) {
            0 -> {
                val update = uiState.value
                val ctx = context
                // Keyed on context and callbacks only, so the action is rebuilt when either
                // changes but not when visible does.
                val onInstall = remember(ctx, callbacks) {
                    DownloadLinkAction(ctx, callbacks, visible, 0)
                }
                // Without keys this stays the action created on first composition.
                val onDismiss = remember { StateResetAction(visible, 4) }
                renderLoadingState(
                    update = update,
                    onInstall = { onInstall.invoke() },
                    onDismiss = { onDismiss.invoke() },
                    null
                )
            }
            1 -> {
                val label = stringResource(R.string.btn_cancel)
                Rc2BottomSheet(title = label) {
                    // The sheet's receiver scope becomes the inner container.
                    BottomSheetContent(context, callbacks, uiState, visible, 0).invoke(this)
                }
            }
            2 -> {
                val update = uiState.value
                val ctx = context
                val onInstall = remember(ctx, callbacks) {
                    // Kinds 0 and 2 differ only in the variant passed to DownloadLinkAction and in the
                    // dismiss action.
                    DownloadLinkAction(ctx, callbacks, visible, 1)
                }
                // Also remembered once, like the kind 0 dismiss action.
                val onDismiss = remember { ClickAction(visible, 7) }
                renderLoadingState(
                    update = update,
                    onInstall = { onInstall.invoke() },
                    onDismiss = { onDismiss.invoke() },
                    null
                )
            }
            else -> {
                // Reached for kind 3 and any other kind outside 0 to 2; every one wraps the kind 2
                // content.
                val label = stringResource(R.string.btn_cancel)
                Rc2BottomSheet(title = label) {
                    BottomSheetContent(context, callbacks, uiState, visible, 2).invoke(this)
                }
            }
        }
    }
}
