/*
 * Fills a lazy list from the current SearchUiState, adding sections in a fixed order: an item
 * built from the context and location helper while the origin is unresolved, rider results, online
 * results, a coverage hint, recents, and finally a footer. Each section reads state when invoke
 * runs, so a new state needs another call to rebuild the list. All three result lists share one
 * row composable, and the integer passed to the key lambda, accessor and row tells them apart.
 */
package app.geo

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.ItemKeyLambda
import app.location.LocationPermissionHelper
import app.theme.RideColors

class TripListContent(
    val state: State<SearchUiState>,
    val context: Context,
    val locationHelper: LocationPermissionHelper,
    val onSelect: Function1<Any?, Unit>,
    val colors: RideColors,
    val onFooter: Function0<Unit>
) : Function1<LazyListScope, Unit> {

    @Override
    override fun invoke(listScope: LazyListScope) {
        if (!state.value.originResolved) {
            // A null key and content type let the lazy list key the item by its position.
            listScope.item(
                null,
                null,
                composableLambdaInstance(267833386, true, RideScreenLambda(0, context, locationHelper)) as @Composable LazyItemScope.() -> Unit
            )
        }
        if (!state.value.riderResults.isEmpty()) {
            listScope.item(null, null, TripListSingletons.resultsHeader)
            val listParam = state.value.riderResults
            // The count, key function, accessor and row content all read the same list, and the
            // tag 1 ties them to rider results.
            listScope.items(
                listParam.size,
                ItemKeyLambda(3, ItemKeySelector(1), listParam),
                ListItemAccessor(listParam, 1),
                composableLambdaInstance(-632812321, true, ItemListContent(listParam, onSelect, state, 1)) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        // The online header shows while a search is running even with no results yet, so it
        // appears before any rows arrive.
        if (state.value.searchingOnline || !state.value.onlineResults.isEmpty()) {
            listScope.item(
                null,
                null,
                composableLambdaInstance(-79165774, true, RideScreenLambda(1, colors, state)) as @Composable LazyItemScope.() -> Unit
            )
            val listParam = state.value.onlineResults
            listScope.items(
                listParam.size,
                ItemKeyLambda(4, ItemKeySelector(2), listParam),
                ListItemAccessor(listParam, 2),
                composableLambdaInstance(-632812321, true, ItemListContent(listParam, onSelect, state, 2)) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        // The coverage hint is a single item driven only by the state flag.
        if (state.value.showCoverageHint) {
            listScope.item(
                null,
                null,
                composableLambdaInstance(-1723114543, true, DetailLambda(state, 0)) as @Composable LazyItemScope.() -> Unit
            )
        }
        // Recents use tag 0 and come after every search section.
        if (!state.value.recents.isEmpty()) {
            listScope.item(
                null,
                null,
                composableLambdaInstance(927903984, true, RangeSheetContent(colors, 0)) as @Composable LazyItemScope.() -> Unit
            )
            val listParam = state.value.recents
            listScope.items(
                listParam.size,
                ItemKeyLambda(2, ItemKeySelector(0), listParam),
                ListItemAccessor(listParam, 0),
                composableLambdaInstance(-632812321, true, ItemListContent(listParam, onSelect, state, 0)) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        // The footer is added unconditionally, so even an empty state yields a one-item list.
        listScope.item(
            null,
            null,
            composableLambdaInstance(-402672859, true, FooterContent(onFooter, 0)) as @Composable LazyItemScope.() -> Unit
        )
    }
}
