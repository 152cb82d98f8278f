package app.map;

import app.coroutines.CoroutineSingletons;
import app.ride.ui2.AppUtils;
import continuation.Continuation2;
import core.Unit;
import functions.Function1;
import functions.Function2;
import org.maplibre.android.maps.MapLibreMap;
import runtime.MutableState2;
import suspend.SuspendLambda;

/**
 * Coroutine body that passes the map currently in mapFlow to action once.
 */
public final class MapReadyCollector extends SuspendLambda implements Function2 {
    public final Function1 action;
    public final MutableState2 mapFlow;

    public MapReadyCollector(Function1 action, MutableState2 mapFlow, Continuation2 continuation) {
        super(2, continuation);
        this.action = action;
        this.mapFlow = mapFlow;
    }

    @Override
    public Continuation2 create(Object obj, Continuation2 continuation) {
        // Each call makes a new instance; action and mapFlow are shared but the continuation is
        // not.
        return new MapReadyCollector(this.action, this.mapFlow, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Runs the fresh instance at once with Unit as its resume value.
        return ((MapReadyCollector) create(coroutineScope, (Continuation2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        MapLibreMap map = (MapLibreMap) this.mapFlow.getValue();
        // A null map means action is skipped, not deferred, and Unit is still returned.
        if (map != null) {
            this.action.invoke(map);
        }
        return Unit.INSTANCE;
    }
}
