/*
 * Coroutine body that moves the map camera to the rider's current latitude and longitude, with
 * zoom derived from speed. It does nothing when the map is null. The follow flag is true only in
 * CameraMode.FOLLOW. The Framing carries the speed zoom, a fixed 55.0, the rider's course in
 * degrees and the caller's zoomLevel.
 */
package app.route;

import app.location.Riding;
import app.map.Framing;
import app.map.CameraMode;
import app.map.MapUtils;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import kotlinx.coroutines.CoroutineScope;

public final class RouteFollowJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapLibreMap $map;
    public final CameraMode $mode;
    public final Riding $state;
    public final int $zoomLevel;

    public RouteFollowJob(MapLibreMap mapLibreMap, Riding ridingState, CameraMode cameraMode, int zoomLevel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$mode = cameraMode;
        this.$zoomLevel = zoomLevel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RouteFollowJob(this.$map, this.$state, this.$mode, this.$zoomLevel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteFollowJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MapLibreMap mapLibreMap = this.$map;
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            Riding ridingState = this.$state;
            double lat = ridingState.posLat;
            boolean follow = this.$mode == CameraMode.FOLLOW;
            // Zoom out from 16 to 12.5 as the speed goes from 10 to 100, snapped to half steps.
            double speedZoom = Math.round((16.0d - (kotlin.ranges.RangesKt.coerceIn(ridingState.speedKmh, 10.0d, 100.0d) - 10.0d) / 90.0d * 3.5d) / 0.5d) * 0.5d;
            MapUtils.moveCameraTo(mapLibreMap, lat, ridingState.posLon, follow, new Framing(speedZoom, 55.0d, ridingState.courseDegrees, this.$zoomLevel));
        }
        return kotlin.Unit.INSTANCE;
    }
}
