/*
 * Coroutine body that asks the owner's routing for a route to the captured FixPolicy with the
 * FASTEST preference and returns whatever fetch gives. create copies the captured owner and policy
 * into a fresh instance for each new continuation, and invoke builds that instance and runs it at
 * once with Unit.
 */
package app.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.model.ModelPolicy;
import policy.FixPolicy;

/**
 * Fetches a route for {@link #policy} with the {@link ModelPolicy#FASTEST} preference.
 */
public final class FastestFixCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FixPolicy policy;
    public final RideRouteLoader owner;

    public FastestFixCollector(RideRouteLoader owner, FixPolicy policy, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new FastestFixCollector(this.owner, this.policy, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((FastestFixCollector) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, so a failed earlier step never
        // reaches fetch.
        ResultKt.throwOnFailure(o);
        return this.owner.routing.fetch(this.policy, ModelPolicy.FASTEST);
    }
}
