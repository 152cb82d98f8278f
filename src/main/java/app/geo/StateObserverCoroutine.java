/*
 * Suspend block that, when run, reads a Compose MutableState holding a SearchUiState and calls b
 * on the captured b0.r_2 only when an active field is set.
 */
package app.geo;

public final class StateObserverCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final b0.r_2 callback;
   public final androidx.compose.runtime.MutableState state;

   public StateObserverCoroutine(b0.r_2 callback, androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new StateObserverCoroutine(this.callback, this.state, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Builds a fresh instance for the given continuation and runs its body at once; the body has
      // no suspension point, so it finishes synchronously and Unit is returned.
      StateObserverCoroutine coroutine = (StateObserverCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The state must hold a SearchUiState or the cast throws; a null activeField means nothing
      // happens.
      if (((SearchUiState)this.state.getValue()).activeField != null) {
         this.callback.b();
      }

      return kotlin.Unit.INSTANCE;
   }
}
