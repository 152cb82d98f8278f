/*
 * Coroutine body that asks the location permission helper whether a permission request can be
 * made, and passes that boolean to the places view model's setLocating. create re-passes both
 * collaborators captured at construction, and the body never suspends.
 */
package app.map2;

import app.location.LocationPermissionHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LocationCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlacesViewModel viewModel;
    public final LocationPermissionHelper locationSource;

    public LocationCheckJob(PlacesViewModel placesviewmodel, LocationPermissionHelper locationpermissionhelper0, Continuation completion) {
        super(2, completion);
        this.viewModel = placesviewmodel;
        this.locationSource = locationpermissionhelper0;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        return new LocationCheckJob(this.viewModel, this.locationSource, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        return ((LocationCheckJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object0);
        // The helper is queried on every run, so a relaunch reflects any permission change since
        // the previous run.
        this.viewModel.setLocating(this.locationSource.isPermissionRequestable());
        return Unit.INSTANCE;
    }
}
