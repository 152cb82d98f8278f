/*
 * Broadcasts map events to collectors through a shared flow with no replay and a 16-slot extra
 * buffer. When the buffer is full, the oldest event is dropped. Events can be sent with a
 * suspending emit or a non-suspending tryEmit.
 */
package app.fetch;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventFlow {
    public final MutableSharedFlow events;

    public EventFlow() {
        this.events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    }

    public final Object emitEvent(MapEvent map_event, ContinuationImpl continuation) {
        Object result = this.events.emit(map_event, continuation);
        // The suspension marker is passed through so the caller suspends; otherwise completion is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final void tryEmitEvent(MapEvent map_event) {
        // With DROP_OLDEST, tryEmit does not fail for lack of space, so its result is ignored.
        this.events.tryEmit(map_event);
    }
}
