package app.bike.ui;

import W.q_2;

import app.ui.fuel.FuelPlannerUiState;

/**
 * This holds every argument of renderFuelScreen and replays it. Only flags changes on the way
 * through.
 */
public final class SectionFormContent implements m5.e_2 {

    public final BikeUiState state;
    public final FuelPlannerUiState formState;
    public final m5.a_2 onTitle;
    public final m5.a_2 onNotes;
    public final m5.a_2 onSave;
    public final m5.a_2 onCancel;
    public final m5.a_2 onDelete;
    public final m5.c_2 content;
    public final q_2 modifier;
    public final int flags;
    public SectionFormContent(BikeUiState bikeUiState, FuelPlannerUiState fuelPlannerUiState, m5.a_2 onTitle, m5.a_2 onNotes, m5.a_2 onSave, m5.a_2 onCancel, m5.a_2 onDelete, m5.c_2 function1, q_2 modifier, int i) {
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
        K.p_2 composer = (K.p_2) obj;
        ((Integer) obj2).intValue();
        BikeUiState bikeUiState = this.state;
        m5.c_2 function1 = this.content;
        q_2 modifier = this.modifier;
        // The argument order must match renderFuelScreen exactly, and flags gets its lowest bit
        // set (8 becomes 9).
        FuelScreenKt.renderFuelScreen(bikeUiState, this.formState, this.onTitle, this.onNotes, this.onSave, this.onCancel, this.onDelete, function1, modifier, composer, K.d_2.Y(this.flags | 1));
        return Y4.q_2.a;
    }
}
