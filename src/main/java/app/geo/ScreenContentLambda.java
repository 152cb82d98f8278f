/*
 * Restartable Compose body shared by sixteen branches (kinds 0 to 14 plus a default). It captures
 * five untyped argument slots, the caller's changed flags and a kind selector. When Compose
 * re-invokes it with a composer, it casts the slots back to the target's parameter types and calls
 * that composable again. Which slot feeds which parameter differs per kind, so each constructor
 * writes the slots in the order its kind's branch reads them. A slot holding the wrong type for
 * its kind fails with ClassCastException only when the lambda runs, not when it is built.
 */
package app.geo;

import app.account.AccountViewModel;
import app.location.AheadUiState;
import app.ahead.ui.RideScreenKt;
import app.map.DownloadState;
import app.offline.OfflineRideViewModel;
import ui.ride.RideScreensKt;
import app.ride.RideState;
import app.ride.ui.DateTimePickerKt;
import app.ride.ui.Photo;
import app.ride.ui.RideTab;
import app.ride.ui.RideTabsKt;
import app.ride.details.RideDetailsUiState;
import app.ride.RideVisibility;
import app.signin.AccountUiState;
import app.signin.AuthMode;
import app.signin.ContactType;
import app.signin.SignInUiState;
import app.signin.SignInViewModel;
import app.ride3.RideViewModel;
import app.ride3.TripScreensKt;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Map;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
   public final Object target;
   public final Object value;
   public final Object extra3;
   public final Object extra;
   public final Object extra2;
   public final int changedFlags;
   /**
    * Selects the branch in invoke; any value outside 0 to 14 falls through to the default branch,
    * so that branch also covers out-of-range kinds.
    */
   public final int kind;

   /**
    * General form with a caller-supplied kind; its parameter order target, value, extra3, extra,
    * extra2 matches the read order of kinds 1, 2, 5, 7 and 10.
    */
   public ScreenContentLambda(Object target, Object value, Object extra3, Object extra, Object extra2, int changedFlags, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.extra3 = extra3;
      this.extra = extra;
      this.extra2 = extra2;
      this.changedFlags = changedFlags;
   }

   /**
    * Form where extra is a kotlin.Function, given as target, value, extra, extra3, extra2; this
    * lines up with kind 0, which reads extra as a Function2, and with kind 9.
    */
   public ScreenContentLambda(Object target, kotlin.jvm.functions.Function0 value, kotlin.Function extra, kotlin.jvm.functions.Function0 extra3, Object extra2, int changedFlags, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.extra = extra;
      this.extra3 = extra3;
      this.extra2 = extra2;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixes kind at 11; the slots are filled crosswise, with extra3 and extra taking the two
    * Function1 callbacks and value the Function0, because kind 11 reads them that way.
    */
   public ScreenContentLambda(AheadUiState target, kotlin.jvm.functions.Function1 extra3, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 value, androidx.compose.ui.Modifier extra2, int changedFlags) {
      this.kind = 11;
      this.target = target;
      this.extra3 = extra3;
      this.extra = extra;
      this.value = value;
      this.extra2 = extra2;
      this.changedFlags = changedFlags;
   }

   /**
    * Form for targets that take a view model last: three Function0 slots go to value, extra3 and
    * target, then extra and the ViewModel in extra2, matching the read order of kinds 13, 14 and
    * the default.
    */
   public ScreenContentLambda(kotlin.jvm.functions.Function0 value, kotlin.jvm.functions.Function0 extra3, kotlin.jvm.functions.Function0 target, Object extra, androidx.lifecycle.ViewModel extra2, int changedFlags, int kind) {
      this.kind = kind;
      this.value = value;
      this.extra3 = extra3;
      this.target = target;
      this.extra = extra;
      this.extra2 = extra2;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixes kind at 6; the slot order target, value, extra, extra2, extra3 mirrors kind 6, which
    * passes two Function1 callbacks from extra and extra2 before the Function0 in extra3.
    */
   public ScreenContentLambda(AccountUiState target, kotlin.jvm.functions.Function0 value, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function1 extra2, kotlin.jvm.functions.Function0 extra3, int changedFlags) {
      this.kind = 6;
      this.target = target;
      this.value = value;
      this.extra = extra;
      this.extra2 = extra2;
      this.extra3 = extra3;
      this.changedFlags = changedFlags;
   }

   /**
    * Fixes kind at 3; the LocalTime goes into extra and the callbacks into extra2, value and
    * extra3, the same slots kind 3 reads, in that order.
    */
   public ScreenContentLambda(LocalDate target, LocalTime extra, kotlin.jvm.functions.Function1 extra2, kotlin.jvm.functions.Function0 value, kotlin.jvm.functions.Function0 extra3, int changedFlags) {
      this.kind = 3;
      this.target = target;
      this.extra = extra;
      this.extra2 = extra2;
      this.value = value;
      this.extra3 = extra3;
      this.changedFlags = changedFlags;
   }

   // Each kind forwards the captured arguments to one composable.
   @Override
   public Object invoke(Object composer, Object changed) {
      // Every branch first ORs 1 into the saved changed flags and passes them through
      // updateChangedFlags, so the restarted call is treated as forced; the incoming changed
      // argument is unboxed and otherwise ignored.
      switch(this.kind) {
      // Kind 0: target as RideState, value and extra3 as Function0, extra as a Function2 and
      // extra2 as a SearchViewModel, forwarded to Z4.B_2.p.
      case 0: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0)this.extra3;
         SearchViewModel viewModel = (SearchViewModel)this.extra2;
         Z4.B_2.p((RideState)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function2)this.extra, onDismiss, viewModel, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 1: a DownloadState in target and four Function0 callbacks in value, extra3, extra and
      // extra2, passed to O1.v_2.f in that order.
      case 1: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         O1.v_2.f((DownloadState)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, (kotlin.jvm.functions.Function0)this.extra, (kotlin.jvm.functions.Function0)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 2: two RideTab values in target and value, a Map in extra3, a Function1 in extra and
      // a Modifier in extra2 for RideTabWithBadge.
      case 2: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         RideTabsKt.RideTabWithBadge((RideTab)this.target, (RideTab)this.value, (Map)this.extra3, (kotlin.jvm.functions.Function1)this.extra, (androidx.compose.ui.Modifier)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 3 reads the slots in the layout the LocalDate constructor writes: date, time, then
      // the Function1 and two Function0 callbacks.
      case 3: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         DateTimePickerKt.TimeList((LocalDate)this.target, (LocalTime)this.extra, (kotlin.jvm.functions.Function1)this.extra2, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 4: a RideDetailsUiState, two Function0 callbacks from value and extra3, a Function1
      // from extra and a Modifier from extra2, forwarded to c0.b_2.o.
      case 4: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1)this.extra;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.extra2;
         c0.b_2.o((RideDetailsUiState)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, onSelect, modifier, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 5: two RideVisibility values in target and extra, two strings in value and extra3,
      // and a Function1 in extra2 for VisibilityOption.
      case 5: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         app.ride2.RideScreenKt.VisibilityOption((RideVisibility)this.target, (String)this.value, (String)this.extra3, (RideVisibility)this.extra, (kotlin.jvm.functions.Function1)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 6 reads the slots in the order the AccountUiState constructor writes them and
      // forwards them to c0.d_2.u.
      case 6: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         c0.d_2.u((AccountUiState)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function1)this.extra, (kotlin.jvm.functions.Function1)this.extra2, (kotlin.jvm.functions.Function0)this.extra3, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 7: two ContactType values in target and extra, an ImageVector in value, a string in
      // extra3 and a Function1 in extra2 for OptionRow.
      case 7: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         app.auth.ui.AuthScreensKt.OptionRow((ContactType)this.target, (androidx.compose.ui.graphics.vector.ImageVector)this.value, (String)this.extra3, (ContactType)this.extra, (kotlin.jvm.functions.Function1)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 8: an AuthMode in target, three Function0 callbacks from value, extra3 and extra, and
      // a SignInViewModel in extra2; AccountScreen also receives a trailing 0 after the flags.
      case 8: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0)this.extra;
         SignInViewModel viewModel = (SignInViewModel)this.extra2;
         app.signin.AccountScreenKt.AccountScreen((AuthMode)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, onDone, viewModel, currentComposer, updatedFlags, 0);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 9: a SignInUiState, a Function0 in value, a Function1 in extra and two more Function0
      // callbacks in extra3 and extra2, forwarded to c.p_2.c.
      case 9: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         c.p_2.c((SignInUiState)this.target, (kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function1)this.extra, (kotlin.jvm.functions.Function0)this.extra3, (kotlin.jvm.functions.Function0)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 10: strings in target, extra3 and extra2, interleaved with two Photo values in value
      // and extra, for PhotoComparisonSection.
      case 10: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).intValue();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         RideScreensKt.PhotoComparisonSection((String)this.target, (Photo)this.value, (String)this.extra3, (Photo)this.extra, (String)this.extra2, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 11 matches the AheadUiState constructor: extra3 and extra carry the Function1
      // callbacks, value the Function0 and extra2 the Modifier.
      case 11: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)this.value;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.extra2;
         RideScreenKt.AheadContent((AheadUiState)this.target, (kotlin.jvm.functions.Function1)this.extra3, (kotlin.jvm.functions.Function1)this.extra, onBack, modifier, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 12: three strings in target, value and extra (the last passed as hint), a Function1
      // in extra3 and a Modifier in extra2 for numberField.
      case 12: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         String hint = (String)this.extra;
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.extra2;
         app.auth.ui.FuelEntryScreensKt.numberField((String)this.target, (String)this.value, (kotlin.jvm.functions.Function1)this.extra3, hint, modifier, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 13: three Function0 callbacks read from value, extra3 and target, then extra and a
      // RideViewModel in extra2; showTripScreen takes a trailing 0 as in kind 8.
      case 13: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         kotlin.jvm.functions.Function0 onFinish = (kotlin.jvm.functions.Function0)this.extra;
         RideViewModel viewModel = (RideViewModel)this.extra2;
         TripScreensKt.showTripScreen((kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, (kotlin.jvm.functions.Function0)this.target, onFinish, viewModel, currentComposer, updatedFlags, 0);
         return kotlin.Unit.INSTANCE;
      }
      // Kind 14 uses the same slot layout as kind 13, but extra is a Modifier and extra2 an
      // AccountViewModel, forwarded to c0.d_2.r.
      case 14: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.extra;
         AccountViewModel viewModel = (AccountViewModel)this.extra2;
         c0.d_2.r((kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, (kotlin.jvm.functions.Function0)this.target, modifier, viewModel, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      // Any other kind uses the same view-model layout, with extra2 cast to OfflineRideViewModel,
      // forwarded to c0.g_2.b.
      default: {
         androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
         ((Integer)changed).getClass();
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.extra;
         OfflineRideViewModel viewModel = (OfflineRideViewModel)this.extra2;
         c0.g_2.b((kotlin.jvm.functions.Function0)this.value, (kotlin.jvm.functions.Function0)this.extra3, (kotlin.jvm.functions.Function0)this.target, modifier, viewModel, currentComposer, updatedFlags);
         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
