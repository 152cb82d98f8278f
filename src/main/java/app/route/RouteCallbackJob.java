/*
 * Coroutine body that, when run, calls a(0) on the captured callback and completes with Unit
 * without suspending. invoke creates a fresh copy bound to the given continuation and runs it at
 * once.
 */
package app.route;

import kotlinx.coroutines.CoroutineScope;

public final class RouteCallbackJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final l0.a_2 $callback;

    public RouteCallbackJob(l0.a_2 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RouteCallbackJob(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteCallbackJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the callback is never called after an
        // exception.
        kotlin.ResultKt.throwOnFailure(obj);
        ((l0.b_2) this.$callback).a(0);
        return kotlin.Unit.INSTANCE;
    }
}
