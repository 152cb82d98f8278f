package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StartupRouter owner;
    public StartupRouter stateMachine;
    public int resultFlags;

    public SetupContinuation(StartupRouter startupRouter, Continuation continuation) {
        super(continuation);
        this.owner = startupRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is kept in this continuation before startScreenId is re-entered with it.
        this.result = obj;
        // mark the continuation as resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.startScreenId(this);
    }
}
