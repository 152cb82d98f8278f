package app.animation

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import app.frames.FrameCallback
import app.policy.FramePolicyKey
import app.snapshot.ScopeValueReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Runs the frame callback on every frame of the context's frame clock. When the value held in
 * the shared ref drops to zero, waits until the observed snapshot value meets the resume condition.
 */
suspend fun CoroutineScope.animationLoopCoroutine(
    transition: androidx.compose.runtime.MutableState<*>,
    config: LoopConfig
) {
    val timeNanosRef = Ref.FloatRef()
    // Starts at 1 so the first pass never waits; only the frame callback gets this ref, so only it
    // can set 0.
    timeNanosRef.element = 1f

    while (true) {
        val onFrame = FrameCallback(transition, config, timeNanosRef, this, 2)
        // A frame policy in the context is not supported.
        if (coroutineContext[FramePolicyKey] != null) {
            throw ClassCastException()
        }
        coroutineContext.monotonicFrameClock.withFrameNanos(onFrame)
        if(timeNanosRef.element == 0f) {
            // Suspends until the snapshot value meets the predicate, then frames resume.
            snapshotFlow(ScopeValueReader(this, 27)).first(ResumePredicate(2, null))
        }
    }
}
