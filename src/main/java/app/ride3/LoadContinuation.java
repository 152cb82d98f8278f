/*
 * Continuation for RideViewModel.loadTimeSlots: on each resume it stores the incoming result, sets
 * the sign bit of stateBits and re-enters loadTimeSlots with owner2, 0 and itself.
 */
package app.ride3;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public RideViewModel owner;
    public int index;
    public Object result;
    public int stateBits;
    public final RideViewModel owner2;

    public LoadContinuation(RideViewModel owner2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.stateBits |= Integer.MIN_VALUE;
        return RideViewModel.loadTimeSlots(this.owner2, 0, this);
    }
}
