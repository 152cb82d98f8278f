/*
 * Callback that re-runs RideComposablesKt.RideDateSection: it holds the date, three boolean flags,
 * four callbacks and a changed mask, and on each call passes them in constructor order with the
 * given Composer. The mask goes out with bit 0 set and adjusted by updateChangedFlags, and the
 * result is Unit.
 */
package app.ride3;

import java.time.LocalDate;
import androidx.compose.runtime.Composer;
import app.auth.ui.RideComposablesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DateComposable implements Function2 {

    public final LocalDate date;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final Function0 onClick;
    public final kotlin.jvm.functions.Function1 content;
    public final Function0 onAction;
    public final Function0 onDismiss;
    /**
     * Example: a stored 16 reaches updateChangedFlags as 17; an odd mask passes through the OR
     * unchanged.
     */
    public final int changed;

    public DateComposable(LocalDate date, boolean flag1, boolean flag2, boolean flag3, Function0 onClick, kotlin.jvm.functions.Function1 content, Function0 onAction, Function0 onDismiss, int changed) {
        this.date = date;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.onClick = onClick;
        this.content = content;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Order must match RideDateSection's parameters, since the three flags share a type, as do
        // the three Function0 callbacks, and a swap would still compile.
        RideComposablesKt.RideDateSection(
                this.date, this.flag1, this.flag2, this.flag3, this.onClick, this.content, this.onAction, this.onDismiss, composer, updated
        );
        return Unit.INSTANCE;
    }
}
