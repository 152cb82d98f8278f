/*
 * Suspend block that draws the current route on a MapLibre map. It reads the map from mapRef, the
 * route points from routeState and the zoom from zoomState, and calls MapUtils.drawRoute only when
 * the map is set and the point list is not empty; otherwise it does nothing. invoke discards what
 * invokeSuspend returns and yields Unit.
 */
package app.ride3;

import java.time.format.DateTimeFormatter;
import java.util.List;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import app.map.MapUtils;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.LineString;
import kotlin.Unit;

public final class DrawRouteLine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final MutableState mapRef;
    public final MutableState routeState;
    public final MutableState zoomState;

    public DrawRouteLine(MutableState mapRef, MutableState routeState, MutableState zoomState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.mapRef = mapRef;
        this.routeState = routeState;
        this.zoomState = zoomState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        MutableState routeState = this.routeState;
        MutableState zoomState = this.zoomState;
        // The value argument is not kept; only the three state holders carry over to the new
        // instance.
        return new DrawRouteLine(this.mapRef, routeState, zoomState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        ((DrawRouteLine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        DateTimeFormatter formatter = TripScreensKt.getTimeFormatter();
        MapLibreMap map = (MapLibreMap) this.mapRef.getValue();
        // A null map makes the whole block a no-op, with no retry from here.
        if (map != null) {
            State state = this.routeState;
            RoutePreviewUiState uiState = (RoutePreviewUiState) state.getValue();
            List points = uiState.getPoints();
            if (!points.isEmpty()) {
                LineString routeLine = MapUtils.sampleRoute;
                State routeState = this.routeState;
                RoutePreviewUiState uiState2 = (RoutePreviewUiState) routeState.getValue();
                // The points are read again from the state rather than reused from the emptiness
                // check; nothing suspends between the two reads.
                List points2 = uiState2.getPoints();
                MutableState zoomState = this.zoomState;
                Number zoom = (Number) zoomState.getValue();
                // If the state holds a Double such as 14.7, intValue truncates it and the route is
                // drawn at zoom 14.
                int zoomInt = zoom.intValue();
                MapUtils.drawRoute(map, points2, true, zoomInt);
            }
        }
        return Unit.INSTANCE;
    }
}
