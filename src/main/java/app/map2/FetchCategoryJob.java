/*
 * Coroutine body that asks the places view model's POI store for one service category inside a
 * tiny box centred on a point. Whatever the store call returns becomes the coroutine's result,
 * unchanged. Coordinates and category are captured at construction and copied by create.
 */
package app.map2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchCategoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlacesViewModel viewModel;
    public final double lat;
    public final double lon;
    public final ServiceType category;

    public FetchCategoryJob(PlacesViewModel placesviewmodel, double lat, double lon, ServiceType poiserviceCategory0, Continuation completion) {
        super(2, completion);
        this.viewModel = placesviewmodel;
        this.lat = lat;
        this.lon = lon;
        this.category = poiserviceCategory0;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        // Copies the point, the category and the view model into a fresh instance for the new
        // completion.
        return new FetchCategoryJob(this.viewModel, this.lat, this.lon, this.category, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        return ((FetchCategoryJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume; otherwise it goes straight to the store call without
        // suspending.
        kotlin.ResultKt.throwOnFailure(object0);
        // The box extends 0.001 degrees in each direction. For example, lat 10.0 and lon 20.0
        // query 9.999 to 10.001 and 19.999 to 20.001, passed as min lat, min lon, max lat, max
        // lon.
        double latitude = this.lat;
        double longitude = this.lon;
        // Query a small box around the point.
        return this.viewModel.poiStore.fetchInBounds(latitude - 0.001, longitude - 0.001, latitude + 0.001, longitude + 0.001, this.category);
    }
}
