package app.ride4

import androidx.navigation.PopUpToBuilder

/**
 * Two small lambdas in one class: [kind] 0 formats a grouped entry as "<count> <key>",
 * any other kind marks a popUpTo as inclusive.
 */
class SummaryFunction(val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (kind) {
        // Key is lowercased, so an entry "Cafe" with three stops yields "3 cafe".
        0 -> { val e = p1 as Map.Entry<String, List<*>>; "${e.value.size} ${e.key.lowercase()}" }
        else -> { val b = p1 as PopUpToBuilder; b.inclusive = true; Unit }
    }
}
