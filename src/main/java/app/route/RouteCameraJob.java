/*
 * Coroutine body that redraws the riding route on a MapLibre map and, in OVERVIEW mode, fits the
 * camera to it. With fewer than two points the whole list goes to MapUtils.drawRoute. Otherwise
 * the route is split at the clamped progress index into a remaining line and an optional passed
 * line, which a RouteStyleUpdater applies through getStyle. A null map makes the whole body a
 * no-op.
 */
package app.route;

import java.util.List;

import app.location.Riding;
import app.map.CameraMode;
import app.map.MapUtils;
import app.map.RouteStyleUpdater;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import kotlinx.coroutines.CoroutineScope;

public final class RouteCameraJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapLibreMap $map;
    public final CameraMode $mode;
    public final Riding $state;

    public RouteCameraJob(MapLibreMap mapLibreMap, Riding ridingState, CameraMode cameraMode, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$mode = cameraMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RouteCameraJob(this.$map, this.$state, this.$mode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteCameraJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MapLibreMap mapLibreMap = this.$map;
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            Riding ridingState = this.$state;
            List list = ridingState.points;
            boolean overview = this.$mode == CameraMode.OVERVIEW;
            // Zero or one point cannot form two lines, so drawRoute receives the raw list and the
            // overview flag directly.
            if (list.size() < 2) {
                MapUtils.drawRoute(mapLibreMap, list, overview, 400);
            } else {
                int size = list.size() - 1;
                // With 5 points the bound is 4, so a progressIndex of 7 clamps to 4 and −1 clamps
                // to 0.
                int clamp = kotlin.ranges.RangesKt.coerceIn(ridingState.progressIndex, 0, size);
                // Split the route at the current progress into the part still ahead and the part already passed.
                LineString remainingLine = MapUtils.toLineString(list.subList(clamp, list.size()));
                // The passed line ends at index clamp inclusive, so it shares that point with the
                // remaining line. With clamp 2 of 5 points, remaining covers 2..4 and passed
                // covers 0..2. At clamp 0 nothing has been passed, so the value is null.
                LineString passedLine = clamp >= 1 ? MapUtils.toLineString(list.subList(0, clamp + 1)) : null;
                mapLibreMap.getStyle(new RouteStyleUpdater(remainingLine, passedLine, 1));
                // Bounds are fitted only on the split path. The short-list path passes overview to
                // drawRoute instead.
                if (overview) {
                    MapUtils.fitBounds(mapLibreMap, list, 400);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
