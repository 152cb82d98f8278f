package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.feed.ServiceManager
import app.notifications.NotificationsUiState
import app.ui.components.ModalSheet
import app.ui.res.ResourceHelpers

/**
 * Kinds 1 and any other value open a modal sheet whose content is this class again with kind 0 or
 * 2. Kinds 0 and 2 render the notification items with a sheet action.
 */
class BottomSheetContentLambda(
    val groupsState: MutableState<NotificationsUiState>,
    val actionState: MutableState<Boolean>,
    val visibleState: MutableState<Boolean>,
    val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Only bits 0x10 and 0x1 of `changed` are checked. A value of 16 with a skipping
                // composer lets the body be skipped.
                val changed2 = changed and 17
                if (changed2 == 16 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading `value` during composition makes later changes to the items
                    // recompose this body.
                    val listOf = groupsState.value.items
                    composer.startReplaceableGroup(-455037314)
                    var k_new = composer.rememberedValue()
                    // The action is remembered with no keys, so it keeps the first actionState and
                    // visibleState passed here for as long as the slot lives.
                    if (k_new == Composer.Empty) {
                        k_new = SheetActionLambda(actionState, visibleState, 0)
                        composer.updateRememberedValue(k_new)
                    }
                    composer.endReplaceableGroup()
                    val listOf_1 = k_new as (() -> Unit)
                    ServiceManager.CallbackItem(listOf, null, listOf_1, 0L, composer, 384)
                }
            }
            1 -> {
                val changed2 = changed and 17
                if (changed2 == 16 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val listOf_2 = ResourceHelpers.string(2131624594, composer)
                    val `<this>` = actionState
                    // The sheet content is kind 0 of this class, sharing the same three states.
                    // The sheet title comes from a string resource.
                    val fail_hint = composableLambda(composer, -1580683027, true, BottomSheetContentLambda(groupsState, `<this>`, visibleState, 0))
                    ModalSheet.Rc2BottomSheet(null, listOf_2, false, null, null, fail_hint, composer, 196608, 29)
                }
            }
            2 -> {
                val changed2 = changed and 17
                if (changed2 == 16 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    val listOf_3 = groupsState.value.items
                    composer.startReplaceableGroup(-909076802)
                    var k_new_2 = composer.rememberedValue()
                    if (k_new_2 == Composer.Empty) {
                        k_new_2 = SheetActionLambda(actionState, visibleState, 2)
                        composer.updateRememberedValue(k_new_2)
                    }
                    composer.endReplaceableGroup()
                    val listOf_4 = k_new_2 as (() -> Unit)
                    ServiceManager.CallbackItem(listOf_3, null, listOf_4, 0L, composer, 384)
                }
            }
            else -> {
                val changed2 = changed and 17
                if (changed2 == 16 && (composer.skipping)) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet content is kind 2, and the title is the fixed text
                    // "Notifications".
                    val `<this>_3` = composableLambda(composer, -1329259451, true, BottomSheetContentLambda(groupsState, actionState, visibleState, 2))
                    ModalSheet.Rc2BottomSheet(null, "Notifications", false, null, null, `<this>_3`, composer, 196656, 29)
                }
            }
        }
        return
    }
}
