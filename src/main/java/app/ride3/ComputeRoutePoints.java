package app.ride3;

import java.util.ArrayList;
import java.util.List;
import app.model.ModelPolicy;
import m5.Function2;
import v5.CoroutineScope;
import Y4.Pair;
import Y4.Unit;

/**
 * Requests a route in the given mode through the origin, the owner's stops and the destination.
 */
public final class ComputeRoutePoints extends f5.SuspendLambda implements Function2 {

    public final RideViewModel owner;
    public final ModelPolicy mode;

    public ComputeRoutePoints(RideViewModel owner, ModelPolicy mode, d5.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final d5.Continuation create(Object value, d5.Continuation completion) {
        return new ComputeRoutePoints(this.owner, this.mode, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ComputeRoutePoints) this.create((CoroutineScope) p1, (d5.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        app.coroutines.CoroutineSingletons coroutineSingletons = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.o_2.Y(rawResult);

        // Coordinates and stops are read when the job runs, not when it is created.
        RideViewModel owner = this.owner;
        List origin = Z4.o_2.H(new Pair(new Double(owner.originLat), new Double(owner.originLon)));
        ArrayList withStops = Z4.n_2.z0(owner.stops, origin);
        ArrayList list = Z4.n_2.y0(withStops, new Pair(new Double(owner.destLat), new Double(owner.destLon)));
        // The routing result is returned as is.
        return owner.routing.e(list, this.mode);
    }
}
