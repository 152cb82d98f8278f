/*
 * Coroutine body that performs the same bounds sync as the camera-idle listener, but on demand.
 * Once the POI map state is ready and a map exists, it reads the visible region and stores it on
 * the view model as CameraBounds. It then refreshes the visible POIs. If either condition fails,
 * it returns without touching the view model, so launching it before the map loads does nothing.
 */
package app.map2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PoiMapViewModel viewModel;
    public final MutableState mapRef;
    public final MutableState stateRef;

    public CameraSyncJob(PoiMapViewModel poimapviewmodel, MutableState mapState, MutableState uiState, Continuation completion) {
        super(2, completion);
        this.viewModel = poimapviewmodel;
        this.mapRef = mapState;
        this.stateRef = uiState;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        // Copies the view model and both state references into a fresh instance for the new
        // completion.
        return new CameraSyncJob(this.viewModel, this.mapRef, this.stateRef, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        return ((CameraSyncJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume throws here. The body never suspends, so it runs straight through
        // on the first resume.
        kotlin.ResultKt.throwOnFailure(object0);
        MapLibreMap maplibremap0 = (MapLibreMap)this.mapRef.getValue();
        // Both the ready flag and a non-null map are required; if either is missing, the update is
        // skipped.
        if(((PoiMapState)this.stateRef.getValue()).ready && maplibremap0 != null) {
            LatLngBounds latlngbounds0 = maplibremap0.getProjection().getVisibleRegion().latLngBounds;
            double latitudeSouth = latlngbounds0.latitudeSouth;
            double longitudeWest = latlngbounds0.longitudeWest;
            double latitudeNorth = latlngbounds0.latitudeNorth;
            double longitudeEast = latlngbounds0.longitudeEast;
            PoiMapViewModel poimapviewmodel0 = this.viewModel;
            // Edges map south, west, north and east to minLat, minLon, maxLat and maxLon, and are
            // stored before the refresh call.
            poimapviewmodel0.visibleBounds = new CameraBounds(latitudeSouth, longitudeWest, latitudeNorth, longitudeEast);
            poimapviewmodel0.refreshVisiblePois();
        }
        return Unit.INSTANCE;
    }
}
