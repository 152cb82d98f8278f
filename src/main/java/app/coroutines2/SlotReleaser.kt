/*
 * On dispose, empties this emitter's buffer slot while holding the buffer's lock, unless the slot
 * already fell behind the head or now holds something else.
 */
package app.coroutines2

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

/** Clears this emitter's slot in the buffer if it is still there. */
class SlotReleaser(
    val buffer: SharedBuffer,
    val slotId: Long,
    val value: Any?,
    val waiter: CancellableContinuation<Unit>,
) : DisposableHandle {
    override fun dispose() {
        val buf = this.buffer
        synchronized(buf) {
            if (this.slotId < buf.headIndex()) {
                return
            }
            val slots = buf.slots!!
            // Masking by size - 1 wraps the id onto the array, e.g. id 9 in 8 slots is index 1.
            if (slots[this.slotId.toInt() and (slots.size - 1)] !== this) return
            FlowUtil.setSlot(slots, this.slotId, FlowUtil.NO_VALUE)
            buf.cleanUpTail()
        }
    }
}
