/*
 * Coroutine body that redraws the route with traffic spans read from a Compose MutableState. Each
 * RouteMatcher.Span in the state's list becomes a TrafficSpanLine with the same start index, end
 * index and heavy flag, in the same order. The result goes with the route points to
 * MapUtils.drawRouteWhenLoaded. The state is read once per run, so changes after that read do not
 * affect this run. A null map skips everything.
 */
package app.route;

import java.util.ArrayList;
import java.util.List;

import app.location.Riding;
import app.map.MapUtils;
import app.map.TrafficSpanLine;
import app.ride.RouteMatcher;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;

import kotlinx.coroutines.CoroutineScope;

public final class RouteSegmentsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapLibreMap $map;
    public final androidx.compose.runtime.MutableState $segmentsFlow;
    public final Riding $state;

    public RouteSegmentsJob(MapLibreMap mapLibreMap, Riding ridingState, androidx.compose.runtime.MutableState segmentsState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$map = mapLibreMap;
        this.$state = ridingState;
        this.$segmentsFlow = segmentsState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RouteSegmentsJob(this.$map, this.$state, this.$segmentsFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteSegmentsJob) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MapLibreMap mapLibreMap = this.$map;
        if (mapLibreMap != null) {
            LineString lineString = MapUtils.sampleRoute;
            List list = this.$state.points;
            // The value is assumed to be a List of RouteMatcher.Span. Any other element type fails
            // with ClassCastException inside the loop.
            List list2 = (List) this.$segmentsFlow.getValue();
            // The list is presized to the span count, or to 10 when the value is not a Collection.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (RouteMatcher.Span span : (Iterable<RouteMatcher.Span>) list2) {
                arrayList.add(new TrafficSpanLine(span.getStartIndex(), span.getEndIndex(), span.getHeavy()));
            }
            MapUtils.drawRouteWhenLoaded(mapLibreMap, list, arrayList);
        }
        return kotlin.Unit.INSTANCE;
    }
}
