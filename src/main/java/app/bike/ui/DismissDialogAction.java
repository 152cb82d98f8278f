package app.bike.ui;

import E0.Q_2;

import K.d0_2;

import app.profile.ProfileScreenKt;
import app.profile.RiderScreenKt;

/**
 * Kinds 0 to 7 all hide and then confirm. Any other kind is a two-step action gated by isEditMode.
 */
public final class DismissDialogAction implements m5.a_2 {

    public final m5.a_2 onConfirm;
    public final d0_2 visibleState;
    public final int kind;
    /**
     * The constructor takes kind last, after the callback and the state.
     */
    public DismissDialogAction(m5.a_2 onConfirm, d0_2 visibleState, int i) {
        this.kind = i;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        Y4.q_2 unit = Y4.q_2.a;
        m5.a_2 onConfirm = this.onConfirm;
        d0_2 visibleState = this.visibleState;
        switch (kind) {
            case 0:
                Q_2 textStyle = FactoryArgs.defaultTextStyle;
                // visibleState is already false before onConfirm runs, so it stays hidden even if
                // onConfirm throws.
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 1:
                Q_2 textStyle2 = FactoryArgs.defaultTextStyle;
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 2:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 3:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 4:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 5:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 6:
                float padding = ProfileScreenKt.screenPadding;
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 7:
                float padding2 = ProfileScreenKt.screenPadding;
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            default:
                // The first call only sets visibleState to true. While isEditMode reports true,
                // each call runs onConfirm and leaves visibleState as it is.
                if (!RiderScreenKt.isEditMode(visibleState)) {
                    visibleState.setValue(Boolean.TRUE);
                } else {
                    onConfirm.invoke();
                }
                return unit;
        }
    }
}
