package app.route;

import app.location.RidingState;
import app.map.Framing;
import app.map.MapUtils;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import v5.E;

public final class RouteFollowJob extends f5.i_2 implements m5.e_2 {
    public final MapLibreMap $map;
    public final CameraMode $mode;
    public final RidingState $state;
    public final int $zoomLevel;

    public RouteFollowJob(MapLibreMap mapLibreMap, RidingState ridingState, CameraMode cameraMode, int zoomLevel, d5.d_2 continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$mode = cameraMode;
        this.$zoomLevel = zoomLevel;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new RouteFollowJob(this.$map, this.$state, this.$mode, this.$zoomLevel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteFollowJob) create((E) obj, (d5.d_2) obj2)).invokeSuspend(Y4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a_2 coroutineSingletons = e5.a_2.COROUTINE_SUSPENDED;
        Z4.o_2.Y(obj);
        MapLibreMap mapLibreMap = this.$map;
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            RidingState ridingState = this.$state;
            double lat = ridingState.posLat;
            boolean follow = this.$mode == CameraMode.FOLLOW;
            // Zoom out from 16 to 12.5 as the speed goes from 10 to 100, snapped to half steps.
            double speedZoom = Math.round((16.0d - (c0.g_2.k(ridingState.speedKmh, 10.0d, 100.0d) - 10.0d) / 90.0d * 3.5d) / 0.5d) * 0.5d;
            // The camera is moved on every run. The follow flag only says whether the mode is
            // FOLLOW.
            MapUtils.moveCameraTo(mapLibreMap, lat, ridingState.posLon, follow, new Framing(speedZoom, 55.0d, ridingState.courseDegrees, this.$zoomLevel));
        }
        return Y4.q_2.a;
    }
}
