/*
 * Continuation for SetupPackWorker.runSetup. On resumption it stores the result, sets the sign bit
 * of label to mark a resumed call and calls runSetup again with itself. saveWorker and loadWorker
 * are not read here.
 */
package app.map;

import com.ixraren.app.feature.map.SetupPackWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupPackWorkerContinuation extends ContinuationImpl {
    public SetupPackWorker saveWorker;
    public SetupPackWorker loadWorker;
    public int label;
    public Object result;
    public final SetupPackWorker worker;

    public SetupPackWorkerContinuation(SetupPackWorker worker,
                                        Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.runSetup(this);
    }
}
