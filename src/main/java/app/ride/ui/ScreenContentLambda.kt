/*
 * Supplies composable content lambdas as class properties, so each holder captures its inputs once
 * through its constructor and hands the stored lambda to a slot-taking composable. The holders
 * cover a top bar icon button, a search sheet with a query field and a result list, a field
 * decoration that shows a hint, and the content of a ride list refresh container. The search sheet
 * and the list content share state only through the MutableState objects that callers pass in and
 * that their remembered callbacks write back to.
 */
package app.ride.ui

import app.ui.components.SheetTitle
import app.ride.ui.TopBarIcon
import app.ride.list.RideListContent
import app.ride.model.RideFilter
import app.ride.model.RideListActions
import app.ride5.RideListState
import app.ui.icons.SearchIcon
import app.search.SearchPlaceholder
import app.search.list.searchResults
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** Top bar action: an icon button that runs [itemListActions] when clicked. */
class ScreenContentLambda(
    private val itemListActions: () -> Unit,
    private val contentPadding: ImageVector,
    private val subtitleText: String,
    private val palette: RideColors,
) {
    /**
     * Built once per instance with a RowScope receiver, so it fits an action row slot; each click
     * calls itemListActions with no arguments.
     */
    val content: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = itemListActions,
            modifier = Modifier.size(AppDimens.iconButtonSize),
        ) {
            // The ImageVector stored as contentPadding is passed on as the icon, together with
            // subtitleText and the palette.
            TopBarIcon(contentPadding, subtitleText, palette)
        }
    }
}

/** Search sheet: title, search field and the height-limited result list. */
class ScreenContentLambda_2(
    private val itemListState: MutableState<String>,
    private val palette: RideColors,
    private val itemListActions: List<Any?>,
    private val contentPadding: (Any?) -> Unit,
    private val onConfirm: (Any?) -> Unit,
) {
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding)
                .padding(bottom = 20.dp),
        ) {
            // The title comes from a numeric resource id resolved through stringResource, so it
            // follows the current locale.
            SheetTitle(stringResource(2131624032))
            Spacer(Modifier.height(10.dp))
            // Reading the state value during composition makes this block recompose whenever the
            // query changes.
            val query = itemListState.value
            val textStyle = AppTypography.input.copy(color = palette.inputText)
            // The colors are rebuilt on every composition from the current palette, so a palette
            // change takes effect at once.
            val fieldColors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = palette.fieldText,
                unfocusedTextColor = palette.fieldText,
                focusedContainerColor = palette.fieldBackground,
                unfocusedContainerColor = palette.fieldBackground,
                cursorColor = palette.cursor,
            )
            // Remembered without keys: the state object stays the same for this sheet.
            val onQueryChange = remember { { text: String -> itemListState.value = text } }
            // The field is controlled: typing runs onQueryChange, which writes the state, and the
            // next composition reads it back into value.
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = textStyle,
                placeholder = { SearchPlaceholder(palette) },
                leadingIcon = { SearchIcon(palette) },
                singleLine = true,
                shape = AppShapes.field,
                colors = fieldColors,
            )
            Spacer(Modifier.height(8.dp))
            // The list grows with its items up to 360 dp and scrolls past that height.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 360.dp),
            ) {
                // Adds result items to this list's scope; it receives the same query state, so it
                // sees the text being typed.
                searchResults(itemListState, palette, itemListActions, contentPadding, onConfirm)
            }
        }
    }
}

/** Text field decoration: shows the hint text while the field value is empty. */
class ScreenContentLambda_3(
    private val subtitleText: String,
    private val palette: RideColors,
    private val itemListState: String,
    private val itemListActions: TextStyle,
) {
    /**
     * Takes the field's inner content as a parameter and wraps it in a Box along with the optional
     * hint.
     */
    val content: @Composable (inner: @Composable () -> Unit) -> Unit = { inner ->
        Box {
            // The hint shows only when subtitleText has no characters: with "" it shows, and with
            // "a" it is skipped.
            if (subtitleText.length == 0) {
                Text(
                    text = itemListState,
                    color = palette.hintText,
                    style = itemListActions,
                )
            }
            // Runs after the hint and in every case, so the inner content always appears and is
            // drawn above the hint in the Box.
            inner()
        }
    }
}

/** Pull-to-refresh content: the ride list. */
class RefreshContentLambda(
    private val listState: RideListState,
    private val selectedId: String,
    private val filter: RideFilter,
    private val actions: RideListActions,
    private val expandedItem: MutableState<Any?>,
) {
    /**
     * Uses a BoxScope receiver, so it can fill a box-shaped container slot.
     */
    val content: @Composable BoxScope.() -> Unit = {
        // Remembered without keys: the state object stays the same for this screen.
        val onExpand = remember { { item: Any? -> expandedItem.value = item } }
        RideListContent(listState, selectedId, filter, actions, onExpand)
    }
}
