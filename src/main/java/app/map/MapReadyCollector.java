/*
 * Coroutine body that runs an action on the MapLibre map currently held in Compose state, if one
 * is set. create makes a fresh instance with the same action and state, and invoke builds one and
 * runs it at once with Unit. The body never suspends, so it finishes in a single step.
 */
package app.map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.maplibre.android.maps.MapLibreMap;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MapReadyCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final MutableState mapFlow;

    public MapReadyCollector(Function1 action, MutableState mapFlow, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.mapFlow = mapFlow;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new MapReadyCollector(this.action, this.mapFlow, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((MapReadyCollector) create(coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before the action can run.
        kotlin.ResultKt.throwOnFailure(result);
        MapLibreMap map = (MapLibreMap) this.mapFlow.getValue();
        // While the state is still null the action is skipped, and nothing here retries it.
        if (map != null) {
            this.action.invoke(map);
        }
        return Unit.INSTANCE;
    }
}
