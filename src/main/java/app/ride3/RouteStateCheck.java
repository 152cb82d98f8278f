package app.ride3;

import java.time.format.DateTimeFormatter;
import K.d0_2;
import app.map.DownloadState;
import app.map.Downloaded;
import m5.Function0;
import m5.Function2;
import v5.CoroutineScope;
import Y4.Unit;

/**
 * Runs onVisible once if the download state is Downloaded when this job runs.
 */
public final class RouteStateCheck extends f5.SuspendLambda implements Function2 {

    public final Function0 onVisible;
    public final d0_2 stateFlow;

    public RouteStateCheck(Function0 onVisible, d0_2 stateFlow, d5.Continuation completion) {
        super(2, completion);
        this.onVisible = onVisible;
        this.stateFlow = stateFlow;
    }

    @Override
    public final d5.Continuation create(Object value, d5.Continuation completion) {
        d0_2 stateFlow = this.stateFlow;
        Function0 onVisible = this.onVisible;
        return new RouteStateCheck(onVisible, stateFlow, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        d5.Continuation continuation = (d5.Continuation) p2;
        Object result = this.create(scope, continuation);
        ((RouteStateCheck) result).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        app.coroutines.CoroutineSingletons suspended = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.o_2.Y(rawResult);

        DateTimeFormatter formatter = TripScreensKt.FORMATTER;
        d0_2 stateFlowCopy = this.stateFlow;
        // The value is read once; a later change to Downloaded does not trigger onVisible from
        // this job.
        DownloadState downloadState = (DownloadState) stateFlowCopy.getValue();
        // Any other state returns without calling onVisible.
        if (downloadState instanceof Downloaded) {
            this.onVisible.invoke();
        }
        return Unit.INSTANCE;
    }
}
