/*
 * Draws one of two layouts, chosen by kind, and passes the same content callback as the action.
 * Kind 0 gives a column with a 4dp spacer above a text link button. Any other kind gives
 * SheetItemList with an empty list.
 */
package app.geo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sheets.SheetItemList
import widgets.TextLinkButton

class ComposableLambda(private val kind: Int, private val content: () -> Unit) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Column {
                Spacer(Modifier.height(4.dp))
                TextLinkButton(stringResource(2131624583), content)
            }
            else -> SheetItemList(emptyList(), content)
        }
    }
}
