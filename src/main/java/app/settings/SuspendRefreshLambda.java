package app.settings;

import K.MutableState;

import android.content.Context;

import app.coroutines.CoroutineSingletons;
import app.ride.ui2.AppUtils;

import d5.Continuation;

import f5.SuspendLambda;

import m5.Function2;

import O1.ComposeFactory;

import v5.CoroutineScope;

import Y4.Unit;

/**
 * Coroutine body that refreshes enabledState from the context once and finishes without
 * suspending.
 */
public final class SuspendRefreshLambda extends SuspendLambda implements Function2 {
    public final Context context;
    public final MutableState enabledState;

    public SuspendRefreshLambda(Context context, MutableState enabledState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.enabledState = enabledState;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance bound to the given continuation, with the same context and state.
        // The scope argument is not kept.
        return new SuspendRefreshLambda(context, enabledState, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SuspendRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any refresh happens.
        AppUtils.throwIfFailed(obj);
        ComposeFactory.refreshState(context, enabledState);
        return Unit.INSTANCE;
    }
}
