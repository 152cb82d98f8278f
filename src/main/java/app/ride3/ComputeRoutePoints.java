/*
 * Suspend block that builds the ordered list of latitude and longitude pairs for a route, origin
 * first, then the view model's stops, then the destination, and returns what
 * owner.routing.computeRoute gives for that list and the stored mode. It contains no suspension
 * point, so invokeSuspend computes and returns the route in a single pass.
 */
package app.ride3;

import java.util.ArrayList;
import java.util.List;
import app.model.ModelPolicy;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;

public final class ComputeRoutePoints extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RideViewModel owner;
    public final ModelPolicy mode;

    public ComputeRoutePoints(RideViewModel owner, ModelPolicy mode, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A fresh instance per launch keeps owner and mode and takes the new completion; the value
        // argument is not kept.
        return new ComputeRoutePoints(this.owner, this.mode, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ComputeRoutePoints) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        RideViewModel owner = this.owner;
        // With two stops the list is origin, stop one, stop two, destination: four entries, with
        // the stops in the iteration order of owner.stops.
        List origin = kotlin.collections.CollectionsKt.listOf(new Pair(Double.valueOf(owner.originLat), Double.valueOf(owner.originLon)));
        List withStops = kotlin.collections.CollectionsKt.plus((java.util.Collection) origin, (Iterable) owner.stops);
        List list = kotlin.collections.CollectionsKt.plus((java.util.Collection) withStops, new Pair(Double.valueOf(owner.destLat), Double.valueOf(owner.destLon)));
        return owner.routing.computeRoute(list, this.mode);
    }
}
