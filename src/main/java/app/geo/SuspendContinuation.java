/*
 * Holds the saved locals and resume point of a suspended PlaceResolver.resolveAt call, so that
 * call can continue after the coroutine is resumed.
 */
package app.geo;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public double lat;
   public double lon;
   public kotlinx.coroutines.sync.Mutex flow;
   public PlaceResolver owner;
   public Object result;
   public int label;
   public final PlaceResolver source;

   public SuspendContinuation(PlaceResolver source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label before handing this continuation back to resolveAt with zero
      // coordinates.
      this.label |= Integer.MIN_VALUE;
      return this.source.resolveAt(0.0D, 0.0D, this);
   }
}
