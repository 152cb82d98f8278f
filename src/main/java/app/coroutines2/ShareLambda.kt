/*
 * Runs the sharing coroutine behind a state flow, choosing how to start from the SharingStarted
 * strategy. Eagerly collects the source into the target at once. Lazily first waits on the
 * target's subscriber count, then collects. Any other strategy maps the subscriber count to
 * commands, drops repeated ones, and hands each command to CollectAndEmitLambda.
 */
package app.coroutines2

import app.coroutines2.internal.ChannelFlows
import app.coroutines2.internal.LatestTransformFlow
import app.coroutines2.internal.NoOpCollector
import app.flowops.LambdaHelper
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted

class ShareLambda(
    val started: SharingStarted,
    val source: Flow<Any?>,
    val target: MutableStateFlow<Any?>,
    val initial: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // These are identity checks against the library's singleton strategies; a WhileSubscribed
        // instance is neither, so it takes the command path.
        if (started === SharingStarted.Eagerly) {
            source.collect(target)
            return
        }
        if (started !== SharingStarted.Lazily) {
            // Any other strategy turns the subscriber count into commands.
            val commands = FlowUtil.distinct(
                FlowUtil.distinct(
                    LambdaHelper(
                        4,
                        LatestTransformFlow(
                            CommandLambda(started, null),
                            target.subscriptionCount,
                            EmptyCoroutineContext,
                            -2,
                            BufferOverflow.SUSPEND,
                        ),
                        CommandFilterLambda(2, null),
                    ),
                ),
            )
            val onCommand = CollectAndEmitLambda(source, target, initial)
            // Collecting into the no-op collector drives the command pipeline for its side
            // effects; nothing downstream sees its values.
            ChannelFlows.fuse(
                LatestTransformFlow(
                    LatestLambda(onCommand, null),
                    commands,
                    EmptyCoroutineContext,
                    -2,
                    BufferOverflow.SUSPEND,
                ),
                null,
                0,
                BufferOverflow.SUSPEND,
                1,
            ).collect(NoOpCollector)
            return
        }
        // Wait for the first matching subscriber count before collecting.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            FlowUtil.firstMatching(target.subscriptionCount, SubscriberLambda(2, null), continuation)
        }
        // Reached only once firstMatching resumes the suspended call, so a lazily shared flow
        // starts collecting on its first matching subscriber count.
        source.collect(target)
    }
}
