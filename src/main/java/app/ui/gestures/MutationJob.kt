/*
 * Runs block while owning the shared mutator slot. The caller's job is installed as the new
 * holder, the previous holder is cancelled, and block then runs under the ready lock. A newcomer
 * with lower priority than the holder gets a CancellationException instead.
 */
package app.ui.gestures

import coroutines.CoroutineScopeType
import kotlinx.coroutines.Job
import foundation.RiderPlaceFlow
import java.util.concurrent.CancellationException

class MutationJob(
    val lock: RiderPlaceFlow,
    val currentMutator: DeferredSlot,
    val block: suspend () -> Any?
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> run(scope: CoroutineScopeType): R {
        // The scope must carry a Job; without one, the !! throws.
        val mutatorMutex = MutatorMutex(lock, scope.coroutineContext[Job]!!)
        var oldMutator: MutatorMutex? = currentMutator.value.get() as MutatorMutex?
        // Take over the slot and cancel the previous holder, unless it has a higher priority.
        while (true) {
            if (oldMutator != null && mutatorMutex.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // compareAndSet fails if another caller swapped in first; the loop then rereads the
            // holder and rechecks its priority.
            if (currentMutator.value.compareAndSet(oldMutator, mutatorMutex)) {
                oldMutator?.job?.cancel(null)
                break
            }
            oldMutator = currentMutator.value.get() as MutatorMutex?
        }

        val gotValue = mutatorMutex
        val r: R
        val owner = currentMutator.ready
        owner.lock(owner = null)
        try {
            try {
                r = block.invoke() as R
                return r
            } finally {
                // The slot is cleared only while this run still holds it, so a newer mutator that
                // has already taken over is left in place.
                do {
                    currentMutator.value.compareAndSet(gotValue, null)
                } while (currentMutator.value.get() === gotValue)
            }
        } finally {
            owner.unlock(owner = null)
        }
    }
}
