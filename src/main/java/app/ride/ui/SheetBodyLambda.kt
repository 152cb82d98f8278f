/*
 * Builds the content of a modal bottom sheet. SheetContentLambda passes its title to
 * Rc2BottomSheet, and for the body it creates a SheetBodyLambda from its other four inputs. That
 * body shows the subtitle above the action item list.
 */
package app.ride.ui

import app.ui.components.Rc2BottomSheet
import app.model.ActionItems
import app.navigation.ActionItemList
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Body of the bottom sheet: subtitle text followed by the action item list. */
class SheetBodyLambda(
    private val palette: RideColors,
    private val subtitleText: String,
    private val actionText: ActionItems,
    private val detailsActions: (Any?) -> Unit,
) {
    /**
     * In the column, the subtitle comes first and the action list follows it, with detailsActions
     * passed on to the list and null as the third argument.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Text(
            text = subtitleText,
            color = palette.titleText,
            style = AppTypography.body,
        )
        ActionItemList(actionText, detailsActions, null)
    }
}

/** Modal bottom sheet content: an [Rc2BottomSheet] with the given title around [SheetBodyLambda]. */
class SheetContentLambda(
    private val title: String,
    private val palette: RideColors,
    private val subtitleText: String,
    private val actionText: ActionItems,
    private val detailsActions: (Any?) -> Unit,
) {
    /**
     * A new SheetBodyLambda is created each time this runs, and its content lambda closes over the
     * same palette, text, items and callback.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Rc2BottomSheet(
            title = title,
            content = SheetBodyLambda(palette, subtitleText, actionText, detailsActions).content,
        )
    }
}
