/*
 * Collects the bike UI state, the fuel planner state, five Function0 callbacks, a Function1, a
 * Modifier and a flags word so that FuelScreenKt.renderFuelScreen can be called again with a
 * Composer. invoke forwards every field in the order the constructor takes them, adding only the
 * Composer and the adjusted flags.
 */
package app.bike.ui;

import androidx.compose.ui.Modifier;

import app.ui.fuel.FuelPlannerUiState;

public final class SectionFormContent implements kotlin.jvm.functions.Function2 {

    public final YourBikeUiState state;
    public final FuelPlannerUiState formState;
    public final kotlin.jvm.functions.Function0 onTitle;
    public final kotlin.jvm.functions.Function0 onNotes;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function1 content;
    public final Modifier modifier;
    public final int flags;
    /**
     * The constructor stores its parameters without checking them, so null values reach
     * renderFuelScreen as they were given.
     */
    public SectionFormContent(YourBikeUiState bikeUiState, FuelPlannerUiState fuelPlannerUiState, kotlin.jvm.functions.Function0 onTitle, kotlin.jvm.functions.Function0 onNotes, kotlin.jvm.functions.Function0 onSave, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function1 function1, Modifier modifier, int i) {
        this.state = bikeUiState;
        this.formState = fuelPlannerUiState;
        this.onTitle = onTitle;
        this.onNotes = onNotes;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.content = function1;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        YourBikeUiState bikeUiState = this.state;
        kotlin.jvm.functions.Function1 function1 = this.content;
        Modifier modifier = this.modifier;
        // flags | 1 turns bit 0 on before updateChangedFlags, so 8 becomes 9.
        FuelScreenKt.renderFuelScreen(bikeUiState, this.formState, this.onTitle, this.onNotes, this.onSave, this.onCancel, this.onDelete, function1, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
