/*
 * Continuation for RideViewModel.resolveOriginName: each resume saves the result, sets the sign
 * bit of stateBits and calls resolveOriginName again with owner and this object.
 */
package app.ride3;

public final class RouteLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public final RideViewModel owner;
    public RideViewModel route;
    public int stateBits;

    public RouteLoadContinuation(RideViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.stateBits |= Integer.MIN_VALUE;
        return RideViewModel.resolveOriginName(this.owner, this);
    }
}
