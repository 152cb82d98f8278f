/*
 * Restart lambda for composables that take a label and a callback. invoke recomputes the changed
 * mask from the captured one and forwards the label, the callback and that mask to one of five
 * targets chosen by kind: an external link text, a text button, the email-sent screen, a removable
 * chip or a back header.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.ui.AuthScreensKt;
import app.auth.ui.ScreenContent;
import app.schedule.RideScreens;
import app.startup.RideStyleUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class NamedContentLambda implements Function2 {
    /**
     * Kinds 0 to 3 select the first four targets; any other value selects the back header.
     */
    public final int kind;
    public final String label;
    /**
     * The callback is forwarded as it is; this class never calls it.
     */
    public final Function0 content;
    public final int changed;

    public NamedContentLambda(String label, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // ORing in 1 sets the lowest bit before updateChangedFlags. For example, changed =
                // 6 becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ShareScreenKt.ExternalLinkText(label, content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideScreens.textButton(label, content, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AuthScreensKt.EmailSentScreen(label, content, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RideStyleUi.drawRemovableChip(label, content, composer, changedFlags4);
                return Unit.INSTANCE;
            default:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScreenContent.backHeader(label, content, composer, changedFlags5);
                return Unit.INSTANCE;
        }
    }
}
