package app.selection

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.latest.NewValueCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.defaultAreEquivalent
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * A FlowCollector that handles several distinct collecting patterns, selected by [kind].
 *
 * @param owner The state or reference the logic reads first.
 * @param target The state, scope or collector the logic writes to.
 * @param extra Additional value required for the specific [kind] of logic.
 * @param kind The type of logic to execute (0: back progress, 1: restart job on each value,
 *             2: condition state, 3: distinct until changed, 4: drop while, 5: take with abort,
 *             other: emit in an undispatched context).
 */
class SettingsFlowCollector<T : Any?>(
    private val owner: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val kind: Int
) : FlowCollector<T> {

    /**
     * Arguments are reordered so that owner holds the condition state and target receives the
     * result.
     */
    constructor(target: MutableState<Boolean>, extra: PageSource, owner: MutableState<*>) :
        this(owner, target, extra, 2)

    /**
     * The ref outlives each emit, which lets every new value cancel the job started for the one
     * before it.
     */
    constructor(jobRef: Ref.ObjectRef<Job?>, scope: CoroutineScope, block: suspend (T) -> Unit) :
        this(jobRef, scope, block, 1)

    // The emitting block is built as a suspend lambda that forwards to the downstream collector.
    constructor(downstream: FlowCollector<T>, emitContext: CoroutineContext) :
        this(
            emitContext,
            threadContextElements(emitContext),
            run<suspend (T) -> Unit> { { downstream.emit(it) } },
            6
        )

    /**
     * Primary entry point for FlowCollector contract. Dispatches emitted values
     * to the specific logic unit defined by the [kind].
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Each kind casts owner, target and extra without checks, so arguments of the wrong type
        // for a kind fail with ClassCastException only when the first value arrives.
        when (kind) {
            // Publishes the event progress while more than one entry is on the stack.
            0 -> {
                val item = value as SizedItem
                val stack = owner as MutableState<List<BackStackEntry>>
                // With one entry or none there is nothing to go back to, so busy and progress are
                // left as they are.
                if (stack.value.size > 1) {
                    (target as MutableState<Boolean>).value = true
                    (extra as MutableFloatState).floatValue = item.progress
                }
            }

            // Cancels the running job and starts a new one for the latest value.
            1 -> {
                val jobRef = owner as Ref.ObjectRef<Job?>
                jobRef.element?.let { existingJob ->
                    existingJob.cancel(NewValueCancellationException())
                    // Joining before launching means the previous block has completed before the
                    // next one starts.
                    existingJob.join()
                }
                val scope = target as CoroutineScope
                val block = extra as suspend (T) -> Unit
                // UNDISPATCHED runs the block on the emitting thread up to its first suspension,
                // so it has begun before emit returns.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    block(value)
                }
            }

            // Evaluates the stored condition for the source's current and target values.
            2 -> {
                val isEnabled = value as Boolean
                // While disabled the condition is never evaluated and the result is always false.
                val result = if (isEnabled) {
                    val condition = owner as MutableState<(Any?, Any?) -> Boolean>
                    val source = extra as PageSource
                    condition.value(source.state.currentValue(), source.targetValue.value)
                } else false
                (target as MutableState<Boolean>).value = result
            }

            // Distinct until changed: filters out sequential duplicate values.
            3 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val previous = ref.element
                // NULL marks that nothing has been seen yet, so the first value is always emitted,
                // even a null one.
                if (previous === NULL || !defaultAreEquivalent(previous, value)) {
                    ref.element = value
                    (extra as FlowCollector<Any?>).emit(value)
                }
            }

            // Drop while: skips values until the predicate first fails, then passes everything.
            4 -> {
                val ref = owner as Ref.BooleanRef
                // Once set, the flag stays true and the predicate is never called again.
                if (ref.element) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    val predicate = extra as suspend (Any?) -> Boolean
                    if (!predicate(value)) {
                        ref.element = true
                        (target as FlowCollector<Any?>).emit(value)
                    }
                }
            }

            // Take: emits and aborts the flow once the count is reached.
            5 -> {
                val ref = owner as Ref.IntRef
                // The counter is raised before the comparison, so the current value is already
                // counted.
                ref.element++
                if (ref.element < 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    (target as FlowCollector<Any?>).emitAbort(value, extra as Any)
                }
            }

            // Emits downstream within the collector's context without dispatching.
            else -> {
                // Kind 6 from the secondary constructor lands here, with owner as the emit context
                // and target as its thread context elements.
                withContextUndispatched(
                    owner as CoroutineContext,
                    value,
                    target,
                    extra as suspend (T) -> Unit
                )
            }
        }
    }
}
