package app.route;

import v5.E;

public final class RouteCallbackJob extends f5.i_2 implements m5.e_2 {
    public final l0.a_2 $callback;

    public RouteCallbackJob(l0.a_2 callback, d5.d_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new RouteCallbackJob(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteCallbackJob) create((E) obj, (d5.d_2) obj2)).invokeSuspend(Y4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a_2 coroutineSingletons = e5.a_2.COROUTINE_SUSPENDED;
        Z4.o_2.Y(obj);
        ((l0.b_2) this.$callback).a(0);
        return Y4.q_2.a;
    }
}
