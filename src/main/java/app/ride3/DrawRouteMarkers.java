/*
 * Suspend block that redraws a route together with its traffic overlay on a MapLibre map. When
 * mapRef holds a map, it takes the points and traffic spans from the current route preview state,
 * turns each span into a TrafficSpanLine and hands both lists to MapUtils.drawRouteWhenLoaded.
 * Unlike DrawRouteLine, it makes no empty-point check before calling, and invoke returns Unit
 * whatever invokeSuspend yields.
 */
package app.ride3;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import app.map.MapUtils;
import app.map.TrafficSpanLine;
import app.ride.RouteMatcher;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;
import kotlin.Unit;

public final class DrawRouteMarkers extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final MutableState mapRef;
    public final MutableState routeState;

    public DrawRouteMarkers(MutableState mapRef, MutableState routeState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.mapRef = mapRef;
        this.routeState = routeState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        MutableState routeState = this.routeState;
        // Only the two state holders carry over; the value argument is ignored.
        return new DrawRouteMarkers(this.mapRef, routeState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        ((DrawRouteMarkers) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        DateTimeFormatter formatter = TripScreensKt.getTimeFormatter();
        MapLibreMap map = (MapLibreMap) this.mapRef.getValue();
        if (map != null) {
            LineString routeLine = MapUtils.sampleRoute;
            State state = this.routeState;
            RoutePreviewUiState uiState = (RoutePreviewUiState) state.getValue();
            List points = uiState.getPoints();
            // Points and spans come from two separate reads of routeState.
            Iterable spans = ((RoutePreviewUiState) state.getValue()).getTrafficSpans();
            // Pre-sized to the span count when spans is a Collection and to 10 otherwise; an empty
            // span list yields an empty overlay list.
            ArrayList trafficSpanLineList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(spans, 10));
            Iterator iterator = spans.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                RouteMatcher.Span span = (RouteMatcher.Span) next;
                // Each span keeps its start index, end index and heavy flag, copied without
                // change.
                TrafficSpanLine trafficSpanLine = new TrafficSpanLine(span.getStartIndex(), span.getEndIndex(), span.getHeavy());
                trafficSpanLineList.add(trafficSpanLine);
            }
            ArrayList list = trafficSpanLineList;
            // Example: two spans, 0 to 12 heavy and 12 to 30 not heavy, produce two
            // TrafficSpanLine entries in that same order.
            MapUtils.drawRouteWhenLoaded(map, points, list);
        }
        return Unit.INSTANCE;
    }
}
