package app.map;

import com.ixraren.app.feature.map.SetupPackWorker;
import suspend.ContinuationRideById;

/**
 * Holds the state of worker.runSetup between resumptions.
 */
public final class SetupPackWorkerContinuation extends ContinuationRideById {
    public SetupPackWorker saveWorker;
    public SetupPackWorker loadWorker;
    public int label;
    public Object result;
    public final SetupPackWorker worker;

    public SetupPackWorkerContinuation(SetupPackWorker worker,
                                        ContinuationRideById completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits before handing this frame back.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runSetup(this);
    }
}
