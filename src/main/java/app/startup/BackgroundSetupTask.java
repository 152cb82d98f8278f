package app.startup;

import android.content.Context;
import app.continuations.Continuation2;
import app.core.UnitValue;
import app.coroutines.SuspendingBlock;
import app.functions.TwoArgFunction;
import app.intrinsics.SuspendState;
import app.map.MapSetupScheduler;
import app.ride.ui2.AppUtils;
import app.scope.CoroutineScopeType;
import app.work.UniqueWorkPolicy;

public final class BackgroundSetupTask extends SuspendingBlock implements TwoArgFunction {
    public final Context context;

    public BackgroundSetupTask(Context context, Continuation2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh instance from create, so this instance is never resumed
        // itself.
        BackgroundSetupTask task = (BackgroundSetupTask) create((CoroutineScopeType) obj, (Continuation2) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        // The body has no suspension point, so running it directly always finishes and yields
        // Unit.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Only context is carried over. The copy is bound to the new continuation.
        return new BackgroundSetupTask(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // Runs before scheduling, so nothing is enqueued when this call throws.
        AppUtils.throwIfFailed(obj);
        MapSetupScheduler.enqueueSetup(this.context, true, UniqueWorkPolicy.KEEP);
        return UnitValue.INSTANCE;
    }
}
