/*
 * Holds the suspended state of a FlowMapper emit call: invokeSuspend stores the resumed value,
 * sets the label's sign bit and re-enters emit with this object so it can continue.
 */
package app.navigation;

import app.update.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Only the sign bit is changed on resume, so the low bits stay as emit left them.
     */
    public int label;
    public final FlowMapper flow;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.flow = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
