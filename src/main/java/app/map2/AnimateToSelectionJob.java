/*
 * Coroutine body that moves the map camera once, to the rider's position. It reads the map, the
 * POI map state and an already-animated flag from three Compose states. It animates only when the
 * map exists, both rider coordinates are set and the flag is false. If anything is missing, the
 * run does nothing, so a later relaunch can still perform the single animation.
 */
package app.map2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class AnimateToSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState mapRef;
    public final MutableState selectionRef;
    public final MutableState animatedRef;

    public AnimateToSelectionJob(MutableState mapState, MutableState uiState, MutableState animatedState, Continuation completion) {
        super(2, completion);
        this.mapRef = mapState;
        this.selectionRef = uiState;
        this.animatedRef = animatedState;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        // Copies the three state references into a fresh instance bound to the new completion; the
        // scope argument is not used.
        return new AnimateToSelectionJob(this.mapRef, this.selectionRef, this.animatedRef, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        // Builds a fresh copy and runs it at once, with Unit as the initial resume value.
        return ((AnimateToSelectionJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure. The body never suspends, so it runs only on the
        // first resume.
        kotlin.ResultKt.throwOnFailure(object0);
        MapLibreMap maplibremap0 = (MapLibreMap)this.mapRef.getValue();
        if(maplibremap0 != null) {
            Double double0 = ((PoiMapState)this.selectionRef.getValue()).riderLat;
            if(double0 != null) {
                double latitude = (double)double0;
                Double double1 = ((PoiMapState)this.selectionRef.getValue()).riderLon;
                if(double1 != null) {
                    double longitude = (double)double1;
                    MutableState mutablestate20 = this.animatedRef;
                    // Only animate to the rider's position once.
                    if(!(boolean)(((Boolean)mutablestate20.getValue()))) {
                        // The flag is set before the animation starts, so a run that overlaps the
                        // animation sees true and skips it.
                        mutablestate20.setValue(Boolean.TRUE);
                        maplibremap0.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12.0));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
