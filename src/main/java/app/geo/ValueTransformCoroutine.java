/*
 * Four-argument suspend function that takes a value, a LoadState, a Pair and a continuation, and
 * returns the first value unchanged. Kind 0 treats that value as a List and any other kind as a
 * String. Only the first argument reaches the result.
 */
package app.geo;

import app.model.LoadState;

import java.util.List;

public final class ValueTransformCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
   public Object value;
   public final int kind;

   public ValueTransformCoroutine(int arity, kotlin.coroutines.Continuation continuation, int kind) {
      super(arity, continuation);
      this.kind = kind;
   }

   @Override
   public Object invoke(Object first, Object second, Object third, Object fourth) {
      switch(this.kind) {
      case 0:
         List places = (List)first;
         LoadState loadState = (LoadState)second;
         kotlin.Pair extra = (kotlin.Pair)third;
         kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)fourth;
         // Each call gets its own instance, so the value written here belongs to that call alone
         // and this instance's value field is left untouched.
         ValueTransformCoroutine coroutine = new ValueTransformCoroutine(4, continuation, 0);
         coroutine.value = places;
         return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
      default:
         String text = (String)first;
         LoadState textLoadState = (LoadState)second;
         kotlin.Pair textExtra = (kotlin.Pair)third;
         kotlin.coroutines.Continuation textContinuation = (kotlin.coroutines.Continuation)fourth;
         ValueTransformCoroutine textCoroutine = new ValueTransformCoroutine(4, textContinuation, 1);
         textCoroutine.value = text;
         return textCoroutine.invokeSuspend(kotlin.Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.kind) {
      case 0:
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // throwOnFailure rethrows if the coroutine was resumed with a failure; otherwise the
         // stored value is returned straight away without suspending.
         kotlin.ResultKt.throwOnFailure(result);
         return (List)this.value;
      default:
         suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure(result);
         return (String)this.value;
      }
   }
}
