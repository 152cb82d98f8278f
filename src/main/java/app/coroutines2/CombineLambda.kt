/*
 * Applies a stored suspending transform to the first two or three entries of a values array and
 * emits the result; which secondary constructor was used fixes the arity that is cast back at call
 * time.
 */
package app.coroutines2

import kotlinx.coroutines.flow.FlowCollector

class CombineLambda private constructor(
    private val kind: Int,
    private val transform: Any,
) {
    constructor(transform: suspend (Any?, Any?, Any?) -> Any?) : this(0, transform)

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(1, transform)

    // Kind 0 combines three values, otherwise two; the result is emitted.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            0 -> {
                val combined = (transform as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
                collector.emit(combined)
            }
            else -> {
                // Only values[0] and values[1] are read; any further entries are ignored.
                val combined = (transform as suspend (Any?, Any?) -> Any?)(values[0], values[1])
                collector.emit(combined)
            }
        }
    }
}
