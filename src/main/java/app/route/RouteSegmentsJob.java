package app.route;

import java.util.ArrayList;
import java.util.List;

import app.location.RidingState;
import app.map.MapUtils;
import app.map.TrafficSpanLine;
import app.ride.RouteMatcher;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import v5.E;

public final class RouteSegmentsJob extends f5.i_2 implements m5.e_2 {
    public final MapLibreMap $map;
    public final K.d0_2 $segmentsFlow;
    public final RidingState $state;

    public RouteSegmentsJob(MapLibreMap mapLibreMap, RidingState ridingState, K.d0_2 segmentsState, d5.d_2 continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$segmentsFlow = segmentsState;
    }

    @Override
    public final d5.d_2 create(Object obj, d5.d_2 continuation) {
        return new RouteSegmentsJob(this.$map, this.$state, this.$segmentsFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteSegmentsJob) create((E) obj, (d5.d_2) obj2)).invokeSuspend(Y4.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e5.a_2 coroutineSingletons = e5.a_2.COROUTINE_SUSPENDED;
        Z4.o_2.Y(obj);
        MapLibreMap mapLibreMap = this.$map;
        // With no map yet, the run does nothing.
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            List list = this.$state.points;
            // The segment list is read once per run; later changes need another run.
            List list2 = (List) this.$segmentsFlow.getValue();
            ArrayList arrayList = new ArrayList(Z4.p_2.b0(list2, 10));
            // Spans keep their order, and their start and end indices refer to positions in the
            // points list passed alongside. An empty span list still draws the route.
            for (RouteMatcher.Span span : (Iterable<RouteMatcher.Span>) list2) {
                arrayList.add(new TrafficSpanLine(span.getStartIndex(), span.getEndIndex(), span.isHeavy()));
            }
            MapUtils.drawRouteWhenLoaded(mapLibreMap, list, arrayList);
        }
        return Y4.q_2.a;
    }
}
