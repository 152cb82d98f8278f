/*
 * Holds the resume label and result for FlowMapper.emit while it is suspended. invokeSuspend
 * records the result, sets the resumption bit of label and calls emit again with null and this
 * continuation.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.update.FlowMapper;

/**
 * Continuation state for {@link FlowMapper#emit}.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final FlowMapper mapper;
    public int label;
    public Object result;

    public EmitContinuation(FlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= 0x80000000;

        return this.mapper.emit(null, this);
    }
}
