/*
 * Zero-argument callback that writes one fixed change into a captured Compose MutableState, with
 * index choosing which. Most indexes store a constant: FALSE, TRUE, null, a TimeOption or a
 * FuelEditTarget. Indexes 8 and 19 flip a boolean, and 16 and 17 move a YearMonth by one month.
 * The state's current value must fit the index, since the flip and month steps cast what they
 * read.
 */
package app.geo;

import app.bike.ui.FuelEditTarget;
import app.ride.ui.DateTimePickerKt;
import app.ride.ui.TimeOption;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public final class StateResetAction implements kotlin.jvm.functions.Function0 {
   public final int index;
   public final androidx.compose.runtime.MutableState state;

   public StateResetAction(androidx.compose.runtime.MutableState state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch(this.index) {
      case 0:
         this.state.setValue(Boolean.FALSE);
         break;
      case 1:
         this.state.setValue(Boolean.FALSE);
         break;
      case 2:
         this.state.setValue(Boolean.FALSE);
         break;
      case 3:
         this.state.setValue(Boolean.FALSE);
         break;
      case 4:
         this.state.setValue(Boolean.FALSE);
         break;
      case 5:
         this.state.setValue(Boolean.TRUE);
         break;
      case 6:
         this.state.setValue(Boolean.FALSE);
         break;
      case 7:
         this.state.setValue(Boolean.FALSE);
         break;
      case 8:
         // Flips the stored boolean; a null value fails when unboxed, so the state must hold true
         // or false.
         this.state.setValue(true ^ ((Boolean)this.state.getValue()));
         break;
      case 9:
         this.state.setValue((Object)null);
         break;
      case 10:
         this.state.setValue((Object)null);
         break;
      case 11:
         this.state.setValue(TimeOption.Date);
         break;
      case 12:
         this.state.setValue(TimeOption.Time);
         break;
      case 13:
         this.state.setValue(TimeOption.Date);
         break;
      case 14:
         this.state.setValue(TimeOption.None);
         break;
      case 15:
         this.state.setValue(TimeOption.None);
         break;
      case 16:
         DateTimeFormatter formatter = DateTimePickerKt.getMonthYearFormatter();
         // YearMonth handles year rollover, so stepping back from January gives December of the
         // previous year.
         this.state.setValue(((YearMonth)this.state.getValue()).minusMonths(1L));
         break;
      case 17:
         formatter = DateTimePickerKt.getMonthYearFormatter();
         // Moves forward one month; December becomes January of the next year.
         this.state.setValue(((YearMonth)this.state.getValue()).plusMonths(1L));
         break;
      case 18:
         this.state.setValue((Object)null);
         break;
      case 19:
         this.state.setValue(true ^ ((Boolean)this.state.getValue()));
         break;
      case 20:
         this.state.setValue(Boolean.FALSE);
         break;
      case 21:
         this.state.setValue(Boolean.TRUE);
         break;
      case 22:
         this.state.setValue(Boolean.FALSE);
         break;
      case 23:
         this.state.setValue(FuelEditTarget.None);
         break;
      case 24:
         this.state.setValue(FuelEditTarget.None);
         break;
      case 25:
         this.state.setValue(Boolean.TRUE);
         break;
      case 26:
         this.state.setValue(Boolean.FALSE);
         break;
      case 27:
         this.state.setValue(FuelEditTarget.None);
         break;
      case 28:
         this.state.setValue(FuelEditTarget.None);
         break;
      // Indexes not listed, including any above 28 or below 0, set FuelEditTarget.Model.
      default:
         this.state.setValue(FuelEditTarget.Model);
      }

      return unit;
   }
}
