/*
 * One callback with two behaviours, chosen by constructor. Type 0 scales each incoming Size by
 * intrinsics and stores it in a MutableState. Type 1 turns frame times into play time for a
 * PageSource, using intrinsics as a divisor.
 */
package app.ui.gestures

import app.animation.PageSource
import geometry.Size
import kotlin.math.roundToLong
import runtime.LongStateRecord
import androidx.compose.runtime.MutableState
import runtime.ReadableState
import snapshots.Snapshots

class SizeUpdater private constructor(val type: Int, val intrinsics: Float, val context: Any) : Function1<Any?, Unit> {

    constructor(intrinsics: Float, context: MutableState<Size>) : this(0, intrinsics, context)
    constructor(context: PageSource, intrinsics: Float) : this(1, intrinsics, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val current = value as Size
                val width = current.width * intrinsics
                val height = current.height * intrinsics
                val sizeState = context as MutableState<Size>
                val oldSize = sizeState.value
                // Writing only on a real change keeps readers of the state from being notified by
                // an equal size. For example, intrinsics 2 with Size(10, 5) stores Size(20, 10).
                if (oldSize.width != width || oldSize.height != height) {
                    sizeState.value = Size(width, height)
                }
            }
            else -> {
                val animationTime = (value as Number).toLong()
                val pager = context as PageSource
                // While the pager is seeking, frames are dropped entirely.
                if (!pager.isSeeking()) {
                    val clock = pager.startTimeState
                    // The first frame sets the start time and marks the transition as running.
                    if ((Snapshots.readable(clock.next, clock) as LongStateRecord).value == Long.MIN_VALUE) {
                        clock.setLongValue(animationTime)
                        (pager.transitionState.isRunningState as ReadableState<Boolean>).value = true
                    }
                    // For example, a frame at 1,000,000 ns after a start of 400,000 with
                    // intrinsics 2 gives 600,000 / 2 = 300,000 ns of play time.
                    var playTimeNanos = animationTime - (Snapshots.readable(clock.next, clock) as LongStateRecord).value
                    // A factor of 0 skips the division, which would otherwise produce an infinite
                    // result. It also makes onFrame receive true.
                    if (intrinsics != 0.0f) {
                        playTimeNanos = (playTimeNanos.toDouble() / intrinsics.toDouble()).roundToLong()
                    }
                    pager.setPlayTimeNanos(playTimeNanos)
                    pager.onFrame(playTimeNanos, intrinsics == 0.0f)
                }
            }
        }
    }
}
