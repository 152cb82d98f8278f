/*
 * Coroutine body that asks MapSetupScheduler to enqueue map setup work for the held Context with
 * WorkManager's KEEP policy, then finishes without suspending. invoke builds a fresh copy through
 * create, runs it at once and returns Unit.
 */
package app.startup;

import android.content.Context;
import androidx.work.ExistingWorkPolicy;
import app.map.MapSetupScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public BackgroundSetupTask(Context context, Continuation continuation) {
        // Arity 2 matches the two arguments, a scope and a continuation, that invoke receives.
        super(2, continuation);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        BackgroundSetupTask task = (BackgroundSetupTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackgroundSetupTask(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspendState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the value it was resumed with carries a failure, so no work is queued in
        // that case.
        ResultKt.throwOnFailure(obj);
        // KEEP is WorkManager's policy of leaving already pending work of the same unique name in
        // place rather than replacing it.
        MapSetupScheduler.INSTANCE.enqueueSetup(this.context, true, ExistingWorkPolicy.KEEP);
        return Unit.INSTANCE;
    }
}
