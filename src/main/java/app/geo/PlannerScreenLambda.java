/*
 * Restartable Compose body that captures every argument of Z4.B_2.d together with the caller's
 * changed and default flags. Each time Compose re-invokes it with a composer, it calls Z4.B_2.d
 * again with the same captured values, so the fields must keep the exact order and types that call
 * expects.
 */
package app.geo;

public final class PlannerScreenLambda implements kotlin.jvm.functions.Function2 {
   public final boolean enabled;
   public final String query;
   public final androidx.compose.ui.graphics.vector.ImageVector location;
   public final String from;
   public final String to;
   public final String mode;
   public final boolean showSheet;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final kotlin.jvm.functions.Function0 onBack;
   public final kotlin.jvm.functions.Function0 onClear;
   public final kotlin.jvm.functions.Function0 onSwap;
   public final boolean loading;
   public final b0.r_2 state;
   public final int changedFlags;
   public final int defaultFlags;

   public PlannerScreenLambda(boolean enabled, String query, androidx.compose.ui.graphics.vector.ImageVector location, String from, String to, String mode, boolean showSheet, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onClear, kotlin.jvm.functions.Function0 onSwap, boolean loading, b0.r_2 state, int changedFlags, int defaultFlags) {
      this.enabled = enabled;
      this.query = query;
      this.location = location;
      this.from = from;
      this.to = to;
      this.mode = mode;
      this.showSheet = showSheet;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.onClear = onClear;
      this.onSwap = onSwap;
      this.loading = loading;
      this.state = state;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
      ((Integer)changed).intValue();
      // ORing in 1 sets the lowest bit of the flags, which Compose reads as a forced recomposition
      // of the restarted call.
      int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // Default flags are forwarded unchanged, so parameters that took their defaults on the first
      // call take them again.
      int updatedDefaults = this.defaultFlags;
      Z4.B_2.d(this.enabled, this.query, this.location, this.from, this.to, this.mode, this.showSheet, this.onSelect, this.onBack, this.onClear, this.onSwap, this.loading, this.state, currentComposer, updatedChanged, updatedDefaults);
      return kotlin.Unit.INSTANCE;
   }
}
