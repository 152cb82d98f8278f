/*
 * Coroutine body that moves a map camera to a dropped pin. Each run reads the map and the
 * PickOnMapState from two Compose MutableState holders, so it sees their values at run time rather
 * than at construction. It calls MapUtils.moveCameraTo only when both the map and the state's
 * dropped pin are non-null. create copies the two holders into a new instance for each run, and
 * the body never suspends and returns Unit.
 */
package app.geo;

import app.map.Framing;
import app.map.MapUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

public final class RouteDrawCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState mapRef;
    public final androidx.compose.runtime.MutableState routeRef;

    public RouteDrawCoroutine(androidx.compose.runtime.MutableState mapRef, androidx.compose.runtime.MutableState routeRef, Continuation continuation) {
        super(2, continuation);
        this.mapRef = mapRef;
        this.routeRef = routeRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouteDrawCoroutine(this.mapRef, this.routeRef, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteDrawCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MapLibreMap mapLibreMap = (MapLibreMap) this.mapRef.getValue();
        // routeRef must hold a non-null PickOnMapState, or this line throws; only its dropped pin
        // may be null.
        DroppedPin droppedPin = ((PickOnMapState) this.routeRef.getValue()).dropped;
        if (mapLibreMap != null && droppedPin != null) {
            LineString sampleRoute = MapUtils.sampleRoute;
            // The framing and the false flag are fixed, so every run frames the camera the same
            // way whatever the pin.
            Framing framing = new Framing(14.0d, 0.0d, 0.0d, 0);
            double d = droppedPin.lon;
            MapUtils.moveCameraTo(mapLibreMap, droppedPin.lat, d, false, framing);
        }
        return Unit.INSTANCE;
    }
}
