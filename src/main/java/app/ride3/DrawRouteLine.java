package app.ride3;

import java.time.format.DateTimeFormatter;
import java.util.List;
import K.a1;
import K.d0_2;
import app.map.MapUtils;
import m5.Function2;
import v5.CoroutineScope;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;
import Y4.Unit;

/**
 * Draws the route line on the map using the current points and zoom.
 */
public final class DrawRouteLine extends f5.SuspendLambda implements Function2 {

    public final d0_2 mapRef;
    public final d0_2 routeState;
    public final d0_2 zoomState;

    public DrawRouteLine(d0_2 mapRef, d0_2 routeState, d0_2 zoomState, d5.Continuation completion) {
        super(2, completion);
        this.mapRef = mapRef;
        this.routeState = routeState;
        this.zoomState = zoomState;
    }

    @Override
    public final d5.Continuation create(Object value, d5.Continuation completion) {
        d0_2 routeState = this.routeState;
        d0_2 zoomState = this.zoomState;
        return new DrawRouteLine(this.mapRef, routeState, zoomState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        d5.Continuation continuation = (d5.Continuation) p2;
        ((DrawRouteLine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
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
            a1 state = this.routeState;
            RoutePreviewUiState uiState = (RoutePreviewUiState) state.getValue();
            List points = uiState.points;
            // An empty point list draws nothing.
            if (!points.isEmpty()) {
                LineString routeLine = MapUtils.ROUTE_LINE;
                a1 routeState = this.routeState;
                // The state is read again here, so the drawn points come from a second read, not
                // the one checked for emptiness.
                RoutePreviewUiState uiState2 = (RoutePreviewUiState) routeState.getValue();
                List points2 = uiState2.points;
                d0_2 zoomState = this.zoomState;
                Number zoom = (Number) zoomState.getValue();
                // Zoom is truncated toward zero, so 14.7 becomes 14.
                int zoomInt = zoom.intValue();
                MapUtils.addRouteToMap(map, points2, true, zoomInt);
            }
        }
        return Unit.INSTANCE;
    }
}
