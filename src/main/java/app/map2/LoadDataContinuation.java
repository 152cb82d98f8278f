/*
 * Resume point for the view model's saveRiderPlace suspend call. It stores the resume value and
 * re-enters that method with null arguments and itself as the continuation.
 */
package app.map2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class LoadDataContinuation extends ContinuationImpl {
    /**
     * Mutex slot and resume value kept between entries into saveRiderPlace.
     */
    public kotlinx.coroutines.sync.Mutex lock;
    public Object result;
    public int label;
    public final PlacesViewModel owner;

    public LoadDataContinuation(PlacesViewModel placesviewmodel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = placesviewmodel;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // Flag the continuation as resumed.
        this.label |= 0x80000000;
        // Whatever saveRiderPlace returns, including a suspension marker, is passed straight up.
        return this.owner.saveRiderPlace(null, null, this);
    }
}
