/*
 * Restart block that re-runs one of two screens with the arguments it captured: index 0 calls the
 * dashboard screen and index 1 calls RidesScreen. The constructor overload used fixes the index,
 * and the loosely typed fields are cast back to what each screen expects. Both branches ignore the
 * incoming value and rebuild the changed flags from the stored ones.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModel;

import app.auth.ui.FuelEntryScreensKt;
import app.auth.ui.RidesScreens;

import app.ride5.RidesViewModel;

public final class ScreenSectionLambda implements Function2 {
    public final int index;
    public final Function0 block;
    public final Function0 other;
    public final Function header;
    public final Function footer;
    public final Function trailer;
    public final Function action;
    public final Modifier modifier;
    public final ViewModel scope;
    public final int changed;

    /**
     * Index 0 stores six no-argument callbacks in order, with an OverviewViewModel as scope.
     */
    public ScreenSectionLambda(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Modifier modifier, OverviewViewModel overviewViewModel, int i) {
        this.index = 0;
        this.block = function0;
        this.other = function02;
        this.header = function03;
        this.footer = function04;
        this.trailer = function05;
        this.action = function06;
        this.modifier = modifier;
        this.scope = overviewViewModel;
        this.changed = i;
    }

    /**
     * Index 1 puts the fifth argument, a Function0, in other, and the Function1 arguments in
     * header, footer, trailer and action; invoke passes other back as the fifth argument.
     */
    public ScreenSectionLambda(Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function0 function02, Function1 function14, Modifier modifier, RidesViewModel ridesViewModel, int i) {
        this.index = 1;
        this.block = function0;
        this.header = function1;
        this.footer = function12;
        this.trailer = function13;
        this.other = function02;
        this.action = function14;
        this.modifier = modifier;
        this.scope = ridesViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // OR-ing 1 sets the lowest bit of the stored flags, so 6 becomes 7, before
                // updateChangedFlags adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuelEntryScreensKt.showDashboardScreen(this.block, this.other, (Function0) this.header, (Function0) this.footer, (Function0) this.trailer, (Function0) this.action, this.modifier, (OverviewViewModel) this.scope, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RidesScreens.RidesScreen(this.block, (Function1) this.header, (Function1) this.footer, (Function1) this.trailer, this.other, (Function1) this.action, this.modifier, (RidesViewModel) this.scope, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
