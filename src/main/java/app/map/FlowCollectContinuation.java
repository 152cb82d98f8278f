package app.map;

import android.content.Context;
import continuation.Continuation2;
import flow.RideFlow;
import scope.CoroutineScope2;
import suspend.ContinuationRideById;
import work.WorkInfo;

public final class FlowCollectContinuation extends ContinuationRideById {
    public Context context;
    public WorkInfo state;
    public CoroutineScope2 scope;
    public int label;
    public Object result;
    public final RideFlow flow;
    public MapSetupScheduler viewModel;

    public FlowCollectContinuation(RideFlow flow,
                                    Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records result and sets the top bit of label before resuming.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every resumption emits null into the flow with this frame.
        return this.flow.emit(null, this);
    }
}
