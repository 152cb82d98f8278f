/*
 * Renders one lazy-list row per call. It unpacks scope, index, composer and flags from untyped
 * arguments and folds change bits for scope and index into the flags. It then either skips the row
 * or renders items[index] through RideUiUtils.renderRequestItem, with the origin read from the
 * shared MutableState; caseIndex only picks the replace group key.
 */
package app.geo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ride.ui2.RideUiUtils

class ItemListContent(
    private val items: List<SearchResult>,
    private val onSelect: (SearchResult) -> Unit,
    private val stateLazy: MutableState<*>,
    private val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        var flags = (p4 as Number).toInt()
        // When the 0x6 bits are unset the caller gave no scope state, so 0x4 marks it changed and
        // 0x2 unchanged; the index uses 0x30 the same way.
        if (flags and 0x6 == 0) {
                flags       = flags    or
                        if (composer.changed(scope)) {
                            0x4
                        } else {
                            0x2
                        }
            }
            if (flags and 0x30 == 0x0) {
                flags = flags    or
                        if (composer.changed(index)) {
                            0x20
                        } else {
                            0x10
                        }
            }
            // With p4 of 0 and nothing changed, flags reach 0x12, and 0x12 masked with 0x93 is not
            // 0x92, so the row still renders.
            if (flags and 0x93 != 0x92 || !composer.skipping) {
                // An index outside items throws here.
                val result = items[index]
                // Each variant opens its own replace group key.
                composer.startReplaceGroup(
                    when (caseIndex) {
                        0 -> -1721863978
                        1 -> -1723738858
                        else -> -1723019658
                    }
                )
                RideUiUtils.renderRequestItem(
                    result=result,
                    userLocation=(stateLazy.value as SearchUiState).origin,
                    onSelect=onSelect,
                    resolverContext=composer,
                    changed=0x0,
                )
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }

        return Unit
    }
}
