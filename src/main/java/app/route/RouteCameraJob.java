package app.route;

import java.util.List;

import app.location.RidingState;
import app.map.MapUtils;
import app.map.RouteStyleUpdater;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import v5.E;

public final class RouteCameraJob extends f5.i_2 implements m5.e_2 {
    public final MapLibreMap $map;
    public final CameraMode $mode;
    public final RidingState $state;

    public RouteCameraJob(MapLibreMap mapLibreMap, RidingState ridingState, CameraMode cameraMode, d5.d_2 continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$mode = cameraMode;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new RouteCameraJob(this.$map, this.$state, this.$mode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteCameraJob) create((E) obj, (d5.d_2) obj2)).invokeSuspend(Y4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a_2 coroutineSingletons = e5.a_2.COROUTINE_SUSPENDED;
        Z4.o_2.Y(obj);
        MapLibreMap mapLibreMap = this.$map;
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            RidingState ridingState = this.$state;
            List list = ridingState.points;
            boolean overview = this.$mode == CameraMode.OVERVIEW;
            // With fewer than two points there is nothing to split, so the whole list is drawn in
            // one call.
            if (list.size() < 2) {
                MapUtils.drawRoute(mapLibreMap, list, overview, 400);
            } else {
                int size = list.size() - 1;
                // Valid bounds for progressIndex are 0 to the last point index; the list has at
                // least two points here.
                int clamp = c0.g_2.m(ridingState.progressIndex, 0, size);
                // Split the route at the current progress into the part still ahead and the part already passed.
                LineString remainingLine = MapUtils.toLineString(list.subList(clamp, list.size()));
                // Both parts share the point at clamp, so they meet without a gap. At index 0
                // nothing has been passed and passedLine stays null.
                LineString passedLine = clamp >= 1 ? MapUtils.toLineString(list.subList(0, clamp + 1)) : null;
                mapLibreMap.getStyle(new RouteStyleUpdater(remainingLine, passedLine, 1));
                if (overview) {
                    // Overview framing covers the full route, not only the part still ahead.
                    MapUtils.fitBounds(mapLibreMap, list, 400);
                }
            }
        }
        return Y4.q_2.a;
    }
}
