package app.startup;

import app.coroutines.CompletedRideByIdContinuation;

public final class SetupContinuation extends CompletedRideByIdContinuation {
    public int label;
    public Object result;
    public final StartupRouter owner;
    public StartupRouter stateMachine;
    public int resultFlags;

    public SetupContinuation(StartupRouter startupRouter, CompletedRideByIdContinuation continuation) {
        super(continuation);
        this.owner = startupRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is kept in this continuation before resolveStart is re-entered with it.
        this.result = obj;
        // mark the continuation as resumed
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.resolveStart(this);
    }
}
