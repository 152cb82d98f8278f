package app.geo;

/**
 * When this body runs, it calls b() on the callback only if a search field is active at that
 * moment.
 */
public final class StateObserverCoroutine extends f5.i_2 implements m5.e_2 {
   public final b0.r_2 callback;
   public final K.d0_2 state;

   public StateObserverCoroutine(b0.r_2 callback, K.d0_2 state, d5.d_2 continuation) {
      super(2, continuation);
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final d5.d_2 create(Object value, d5.d_2 continuation) {
      return new StateObserverCoroutine(this.callback, this.state, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      StateObserverCoroutine coroutine = (StateObserverCoroutine)this.create((v5.E)scope, (d5.d_2)continuation);
      Y4.q_2 unit = Y4.q_2.a;
      // The body runs straight away, and the caller always gets Unit back, whatever the body
      // returned.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      e5.a_2 suspended = e5.a_2.COROUTINE_SUSPENDED;
      Z4.o_2.Y(result);
      // A null activeField leaves the callback untouched.
      if (((SearchUiState)this.state.getValue()).activeField != null) {
         this.callback.b();
      }

      return Y4.q_2.a;
   }
}
