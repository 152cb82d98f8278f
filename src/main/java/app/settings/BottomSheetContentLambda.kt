/*
 * Renders the notifications bottom sheet, with the layout chosen by kind. Kind 1 and any unlisted
 * kind wrap a scrollable Rc2BottomSheet whose body calls this class again with kind 0 or 2. Kinds
 * 0 and 2 list the items from groupsState. actionState and visibleState are passed on to
 * SheetActionLambda, which hides the sheet and then sets the action flag.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.notifications.NotificationsUiState
import app.ui.components.Rc2BottomSheet

class BottomSheetContentLambda(
    val groupsState: State<NotificationsUiState>,
    val actionState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val kind: Int
) {
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        when (kind) {
            0 -> {
                val items = groupsState.value.items
                // remember keeps one SheetActionLambda across recompositions, so NotificationItems
                // gets a stable click handler. The items and the loading flag are read again from
                // groupsState on each recomposition.
                val onUpdateClick = remember { SheetActionLambda(actionState, visibleState, 0) }
                NotificationItems(items, null, onUpdateClick, groupsState.value.loading)
            }
            1 -> {
                val title = stringResource(2131624594)
                Rc2BottomSheet(title = title, scrollable = true) {
                    BottomSheetContentLambda(groupsState, actionState, visibleState, 0).invoke(this)
                }
            }
            2 -> {
                val items = groupsState.value.items
                val onUpdateClick = remember { SheetActionLambda(actionState, visibleState, 2) }
                NotificationItems(items, null, onUpdateClick, groupsState.value.loading)
            }
            else -> {
                // This branch differs from kind 1 only in its fixed title, where kind 1 reads a
                // string resource, and in nesting kind 2 instead of kind 0.
                Rc2BottomSheet(title = "Notifications", scrollable = true) {
                    BottomSheetContentLambda(groupsState, actionState, visibleState, 2).invoke(this)
                }
            }
        }
    }
}

/** Tapping the update entry of the notifications sheet: the sheet closes and Updates opens. */
class SheetActionLambda(
    private val actionState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Visibility is cleared before the action flag is set. Both are Compose state, so observers
     * see both changes on their next recomposition.
     */
    override fun invoke() {
        visibleState.value = false
        actionState.value = true
    }
}
