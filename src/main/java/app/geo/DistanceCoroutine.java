/*
 * Coroutine body that returns what PhotonApi.reverseAddress gives for a captured
 * latitude/longitude pair, held together with a NavigationViewModel. invoke builds a fresh copy
 * through create, bound to the given continuation, and runs that copy's invokeSuspend, which
 * finishes without suspending.
 */
package app.geo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DistanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double lat;
    public final double lon;
    public final NavigationViewModel route;

    public DistanceCoroutine(NavigationViewModel navigationViewModel, double d, double d2, Continuation continuation) {
        super(2, continuation);
        this.route = navigationViewModel;
        this.lat = d;
        this.lon = d2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationViewModel navigationViewModel = this.route;
        double d = this.lat;
        double d2 = this.lon;
        return new DistanceCoroutine(navigationViewModel, d, d2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DistanceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the body was started with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        // Only dereferences the geocoding field, so a null there throws before the lookup; the
        // field is not passed on.
        this.route.geocoding.getClass();
        return PhotonApi.reverseAddress(this.lat, this.lon);
    }
}
