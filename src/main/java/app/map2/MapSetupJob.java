/*
 * Coroutine body that wires a MapLibre map to the POI map view model. When the map state holds a
 * map, it registers a camera-idle listener, which syncs the visible bounds, and a click listener.
 * Both are bound to the same map and view model. If there is no map yet, it does nothing.
 */
package app.map2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.maplibre.android.maps.MapLibreMap;

public final class MapSetupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState map;
    public final PoiMapViewModel viewModel;

    public MapSetupJob(MutableState mapState, PoiMapViewModel poimapviewmodel, Continuation completion) {
        super(2, completion);
        this.map = mapState;
        this.viewModel = poimapviewmodel;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        return new MapSetupJob(this.map, this.viewModel, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        return ((MapSetupJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object0);
        // The map is read from Compose state at run time, not at construction, so a map set after
        // launch is still seen.
        MapLibreMap maplibremap0 = (MapLibreMap)this.map.getValue();
        if(maplibremap0 != null) {
            PoiMapViewModel poimapviewmodel0 = this.viewModel;
            // Listeners are added, not replaced, so each run that finds a map registers one more
            // pair.
            maplibremap0.addOnCameraIdleListener(new CameraIdleListener(maplibremap0, poimapviewmodel0));
            maplibremap0.addOnMapClickListener(new MapClickListener(maplibremap0, poimapviewmodel0));
        }
        return Unit.INSTANCE;
    }
}
