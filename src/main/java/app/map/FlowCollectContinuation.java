/*
 * Continuation for a suspending RideFlow.emit call. When resumed it stores the result, marks label
 * and calls emit again with itself so that call can pick up where it stopped.
 */
package app.map;

import android.content.Context;
import kotlin.coroutines.Continuation;
import flow.RideFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.work.WorkInfo;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Context context;
    public WorkInfo state;
    public CoroutineScope scope;
    public int label;
    public Object result;
    public final RideFlow flow;
    public MapSetupScheduler viewModel;

    public FlowCollectContinuation(RideFlow flow,
                                    Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the callee tell a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
