package app.geo;

import app.model.LoadState;

import java.util.List;

/**
 * Yields only the first argument: a place list for kind 0, text for any other kind.
 */
public final class ValueTransformCoroutine extends f5.i_2 implements m5.g_2 {
   public Object value;
   public final int kind;

   public ValueTransformCoroutine(int arity, d5.d_2 continuation, int kind) {
      super(arity, continuation);
      this.kind = kind;
   }

   @Override
   public Object c(Object first, Object second, Object third, Object fourth) {
      switch(this.kind) {
      case 0:
         List places = (List)first;
         LoadState loadState = (LoadState)second;
         Y4.i_2 extra = (Y4.i_2)third;
         d5.d_2 continuation = (d5.d_2)fourth;
         // A new instance per call keeps value separate between calls. Arity 4 matches the four
         // parameters of c.
         ValueTransformCoroutine coroutine = new ValueTransformCoroutine(4, continuation, 0);
         coroutine.value = places;
         return coroutine.invokeSuspend(Y4.q_2.a);
      default:
         String text = (String)first;
         LoadState textLoadState = (LoadState)second;
         Y4.i_2 textExtra = (Y4.i_2)third;
         d5.d_2 textContinuation = (d5.d_2)fourth;
         ValueTransformCoroutine textCoroutine = new ValueTransformCoroutine(4, textContinuation, 1);
         textCoroutine.value = text;
         return textCoroutine.invokeSuspend(Y4.q_2.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.kind) {
      case 0:
         e5.a_2 suspended = e5.a_2.COROUTINE_SUSPENDED;
         Z4.o_2.Y(result);
         // Returns at once without suspending. The stored value must match the kind's type, or the
         // cast throws.
         return (List)this.value;
      default:
         suspended = e5.a_2.COROUTINE_SUSPENDED;
         Z4.o_2.Y(result);
         return (String)this.value;
      }
   }
}
