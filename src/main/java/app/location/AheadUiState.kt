/*
 * Immutable snapshot of an open flag, service category, loading flag and results, printed by
 * toString.
 */
package app.location

import app.map2.ServiceType

data class AheadUiState(
    val open: Boolean,
    val category: ServiceType,
    val loading: Boolean,
    val results: List<Any>
) {
    override fun toString(): String =
        "AheadUi(open=$open, category=$category, loading=$loading, results=$results)"
}
