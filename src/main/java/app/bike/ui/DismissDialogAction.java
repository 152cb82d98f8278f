/*
 * Builds a no-argument action around a visibility flag and a callback. Kinds 0 through 7 all do
 * the same thing: set the flag false, then call onConfirm. Any other kind works in two steps. A
 * call while the flag is false sets it true. A call while it is true runs onConfirm and leaves the
 * flag true.
 */
package app.bike.ui;

import androidx.compose.runtime.MutableState;

public final class DismissDialogAction implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0 onConfirm;
    public final MutableState visibleState;
    public final int kind;
    /**
     * The kind comes last in the constructor, after onConfirm and visibleState, but it is stored
     * first.
     */
    public DismissDialogAction(kotlin.jvm.functions.Function0 onConfirm, MutableState visibleState, int i) {
        this.kind = i;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 onConfirm = this.onConfirm;
        MutableState visibleState = this.visibleState;
        switch (kind) {
            case 0:
                // The flag is cleared before onConfirm runs, so the callback already sees it as
                // false.
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 1:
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
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            case 7:
                visibleState.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            default:
                // visibleState must hold a Boolean, since a null or any other value fails the cast
                // or the unboxing.
                if (!((Boolean) visibleState.getValue())) {
                    visibleState.setValue(Boolean.TRUE);
                } else {
                    onConfirm.invoke();
                }
                return unit;
        }
    }
}
