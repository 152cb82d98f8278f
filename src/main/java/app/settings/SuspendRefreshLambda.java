/*
 * Coroutine body that refreshes the given state from the context by calling
 * ComposeFactory.refreshState once and then finishing, without ever suspending. create copies the
 * captured context and state into a new instance bound to the supplied continuation. invoke runs
 * that copy's invokeSuspend directly.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import O1.ComposeFactory;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SuspendRefreshLambda extends SuspendLambda implements Function2 {
    public final Context context;
    public final MutableState enabledState;

    public SuspendRefreshLambda(Context context, MutableState enabledState, Continuation continuation) {
        // Arity 2 covers the coroutine scope receiver and the continuation.
        super(2, continuation);
        this.context = context;
        this.enabledState = enabledState;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new SuspendRefreshLambda(context, enabledState, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SuspendRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        ComposeFactory.refreshState(context, enabledState);
        return Unit.INSTANCE;
    }
}
