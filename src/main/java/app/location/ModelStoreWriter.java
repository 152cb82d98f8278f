/*
 * Coroutine body, run through withContext by FlowCollectorAdapter, that feeds one Fix's latitude,
 * longitude and speed to the owner's NavigationSession.onLocationUpdate. create copies owner and
 * fix into a new instance for each continuation.
 */
package app.location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands a new {@link Fix} to the session of the view model.
 */
public final class ModelStoreWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackingViewModel owner;
    public final Fix fix;

    public ModelStoreWriter(TrackingViewModel owner, Fix fix, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.fix = fix;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ModelStoreWriter(this.owner, this.fix, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ModelStoreWriter writer = (ModelStoreWriter) create((CoroutineScope) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly and always returns Unit, discarding invokeSuspend's
        // result, since the body has no suspension point.
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resumed value is rethrown here, before the session is
        // touched.
        ResultKt.throwOnFailure(o);
        NavigationSession navigationSession = this.owner.getSession();
        Fix fix = this.fix;
        navigationSession.onLocationUpdate(fix.lat, fix.lon, fix.speedKmh);
        return Unit.INSTANCE;
    }
}
