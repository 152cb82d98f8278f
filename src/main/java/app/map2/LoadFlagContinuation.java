/*
 * Resume point for the view model's findDuplicate suspend call. It stores the resume value and
 * re-enters that method with a null argument, zero coordinates and itself as the continuation.
 */
package app.map2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFlagContinuation extends ContinuationImpl {
    /**
     * L$0, L$1, lat and lon are slots that keep findDuplicate's values across a suspension.
     */
    public Object L$0;
    public Object L$1;
    public double lat;
    public double lon;
    public Object value;
    public int label;
    public final PlacesViewModel owner;

    public LoadFlagContinuation(PlacesViewModel placesviewmodel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = placesviewmodel;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        this.value = object0;
        // Flag the continuation as resumed.
        this.label |= 0x80000000;
        // Whatever findDuplicate returns, including a suspension marker, is passed straight up.
        return this.owner.findDuplicate(null, 0.0, 0.0, this);
    }
}
