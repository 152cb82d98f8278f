/*
 * Coroutine body that reroutes the session through a chosen AheadItem point. It needs a current
 * route and a last known position. It then asks the session's routing, in the session's route
 * mode, for a path from the last position via the item to the destination. On success it resets
 * the route, index, off-route flag and extra waypoint, then publishes new guidance and a snapshot.
 * The Boolean result tells whether this happened.
 */
package app.location;

import ahead.AheadItem;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlowImpl;
import app.model.FixModel;
import app.model.ModelPolicy;

import java.util.List;

/**
 * Fetches a new route through the given point and, when one is found, resets the session's
 * route state. Returns whether the route was replaced.
 */
public final class ModelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackingViewModel owner;
    public final AheadItem policy;

    public ModelUpdater(TrackingViewModel owner, AheadItem policy, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ModelUpdater(this.owner, this.policy, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((ModelUpdater) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        NavigationSession navigationSession = this.owner.session;
        AheadItem item = this.policy;
        double lat = item.lat;
        Double lastLat = navigationSession.lastLat;
        Double lastLng = navigationSession.lastLng;
        FixModel route = navigationSession.route;
        boolean replaced = false;
        // With no route or no last position there is nothing to reroute from, so the result stays
        // false and the session is left untouched.
        if (route != null && lastLat != null && lastLng != null) {
            Pair[] points = new Pair[3];
            points[0] = new Pair(lastLat, lastLng);
            Double boxedLat = lat;
            double lon = item.lon;
            Double boxedLon = lon;
            points[1] = new Pair(boxedLat, boxedLon);
            Double destinationLat = navigationSession.destLat;
            Double destinationLng = navigationSession.destLng;
            // Waypoints are in travel order: last fix, the item, then the destination, e.g.
            // [(52.1,4.3),(52.2,4.4),(52.5,4.9)].
            points[2] = new Pair(destinationLat, destinationLng);
            List list = CollectionsKt.listOf(points);
            ModelPolicy modelPolicy = navigationSession.routeMode;
            FixModel calculation = navigationSession.routing.fetch(list, modelPolicy);
            // A null result means no route was found, so the old route stays and false is
            // returned.
            if (calculation != null) {
                navigationSession.route = calculation;
                // Progress restarts at index 0 and the off-route flag is cleared, because
                // positions along the old route do not apply to the new one.
                navigationSession.routeIndex = 0;
                navigationSession.offRoute = false;
                // The given point is kept as the extra waypoint, which later reroutes pass through
                // until it is reached.
                navigationSession.extraWaypointLat = lat;
                navigationSession.extraWaypointLng = lon;
                // Guidance is recomputed from the last position with the session's idle count and
                // pushed to navState before the route snapshot is published, so both reflect the
                // new route.
                RidingState ridingState = navigationSession.computeGuidance(lastLat, lastLng,
                    navigationSession.idleCount);
                StateFlowImpl navState = navigationSession.navState;
                navState.updateState(null, ridingState);
                navigationSession.routeState.publish(navigationSession.buildSnapshot());
                replaced = true;
            }
        }
        return replaced;
    }
}
