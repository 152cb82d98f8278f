/*
 * Holds the suspension state for FlowTransformer.emit: the collector, a repository, the label and
 * the resumed result. When resumed, it calls emit again with null and itself.
 */
package app.signin;

import C.FlowTransformer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends ContinuationImpl {
    public FlowCollector collected;
    public int label;
    public final FlowTransformer owner;
    public PhoneAuthRepository state;
    public Object result;

    public CollectorContinuation(FlowTransformer flowTransformer, Continuation continuation) {
        super(continuation);
        this.owner = flowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells emit it is being resumed with this object rather than
        // called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
