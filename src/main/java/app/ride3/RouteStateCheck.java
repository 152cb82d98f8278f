/*
 * Suspend block that calls onVisible once if the download state held in stateFlow is a Downloaded
 * value at the moment it runs. It checks a single snapshot and does not watch later changes, so a
 * state that becomes Downloaded afterwards triggers nothing unless the block runs again. invoke
 * discards the invokeSuspend result and returns Unit.
 */
package app.ride3;

import java.time.format.DateTimeFormatter;
import androidx.compose.runtime.MutableState;
import app.map.DownloadState;
import app.map.Downloaded;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RouteStateCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final Function0 onVisible;
    public final MutableState stateFlow;

    public RouteStateCheck(Function0 onVisible, MutableState stateFlow, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.onVisible = onVisible;
        this.stateFlow = stateFlow;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        MutableState stateFlow = this.stateFlow;
        Function0 onVisible = this.onVisible;
        // Fresh instance per launch with the same callback and state holder; the value argument is
        // dropped.
        return new RouteStateCheck(onVisible, stateFlow, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        Object result = this.create(scope, continuation);
        ((RouteStateCheck) result).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        DateTimeFormatter formatter = TripScreensKt.getTimeFormatter();
        MutableState stateFlowCopy = this.stateFlow;
        DownloadState downloadState = (DownloadState) stateFlowCopy.getValue();
        // instanceof is false for null and for any other DownloadState, so both skip the callback.
        if (downloadState instanceof Downloaded) {
            this.onVisible.invoke();
        }
        return Unit.INSTANCE;
    }
}
