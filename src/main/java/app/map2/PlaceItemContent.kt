package app.map2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Item content that renders a [PlaceRow] for each list entry. */
class PlaceItemContent(
    private val items: List<PlaceListItem>,
    private val onItemClick: (PlaceListItem) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, position: Int) {
        // The position must be a valid index into items, or this throws.
        PlaceRow(item = items[position], onClick = { onItemClick(items[position]) })
    }
}
