package app.ride3;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import K.a1;
import K.d0_2;
import app.map.MapUtils;
import app.map.TrafficSpanLine;
import app.ride.RouteMatcher;
import m5.Function2;
import v5.CoroutineScope;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;
import Y4.Unit;

/**
 * Draws the route with its traffic spans once the map is available.
 */
public final class DrawRouteMarkers extends f5.SuspendLambda implements Function2 {

    public final d0_2 mapRef;
    public final d0_2 routeState;

    public DrawRouteMarkers(d0_2 mapRef, d0_2 routeState, d5.Continuation completion) {
        super(2, completion);
        this.mapRef = mapRef;
        this.routeState = routeState;
    }

    @Override
    public final d5.Continuation create(Object value, d5.Continuation completion) {
        d0_2 routeState = this.routeState;
        return new DrawRouteMarkers(this.mapRef, routeState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        d5.Continuation continuation = (d5.Continuation) p2;
        ((DrawRouteMarkers) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        app.coroutines.CoroutineSingletons coroutineSingletons = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.o_2.Y(rawResult);

        DateTimeFormatter formatter = TripScreensKt.FORMATTER;
        MapLibreMap map = (MapLibreMap) this.mapRef.getValue();
        // Without a map instance, nothing is drawn on this run.
        if (map != null) {
            LineString routeLine = MapUtils.ROUTE_LINE;
            a1 state = this.routeState;
            RoutePreviewUiState uiState = (RoutePreviewUiState) state.getValue();
            List points = uiState.points;
            // Spans come from a second read of the state, separate from the read that supplied the
            // points.
            Iterable spans = ((RoutePreviewUiState) state.getValue()).trafficSpans;
            ArrayList trafficSpanLineList = new ArrayList(Z4.p_2.b0(spans, 10));
            Iterator iterator = spans.iterator();
            // Each span becomes a TrafficSpanLine with the same level, start and end, in the
            // original order.
            while (iterator.hasNext()) {
                Object next = iterator.next();
                RouteMatcher.Span span = (RouteMatcher.Span) next;
                TrafficSpanLine trafficSpanLine = new TrafficSpanLine(span.getLevel(), span.getFrom(), span.getTo());
                trafficSpanLineList.add(trafficSpanLine);
            }
            java.util.List list = trafficSpanLineList;
            // An empty span list still draws the points.
            MapUtils.drawRouteWhenLoaded(map, points, list);
        }
        return Unit.INSTANCE;
    }
}
