/*
 * Replays a text-field render by capturing every argument of RideUiUtils.renderTextField together
 * with the caller's changed flags. On each invoke it passes them back with the supplied composer
 * and returns Unit.
 */
package app.ride.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ride.ui2.RideUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String title;
    public final Function1<? super String, Unit> action;
    public final String subtitle;
    public final boolean enabled;
    public final String hint;
    public final Function0<Unit> content;
    public final boolean visible;
    /**
     * Changed flags of the original call, reused on every replay.
     */
    public final int changedFlags;

    public ContentLambda(String title, Function1<? super String, Unit> action, String subtitle, boolean enabled, String hint, Function0<Unit> content, boolean visible, int changedFlags) {
        this.title = title;
        this.action = action;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.hint = hint;
        this.content = content;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // The flags passed on derive only from changedFlags, not from rawChanged; the lowest bit
        // is forced on first, so 6 becomes 7 and 7 stays 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RideUiUtils.renderTextField(this.title, this.action, this.subtitle, this.enabled, this.hint, this.content, this.visible, composer, updated);
        return Unit.INSTANCE;
    }
}
