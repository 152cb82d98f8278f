/*
 * Restart callback that reruns SkyHaze with the captured visible and highlighted flags. Both
 * switch branches make the identical call, so switching_field (0 from the transparent early exit,
 * 1 from the normal end) does not change behavior. flags with bit 1 added passes through
 * updateChangedFlags before the call.
 */
package app.route;

public final class SkyHazeRestartLambda implements kotlin.jvm.functions.Function2 {
    public final int switching_field;
    public final boolean visible;
    public final boolean highlighted;
    public final int flags;

    public SkyHazeRestartLambda(boolean visible, boolean highlighted, int flags, int switching_field) {
        this.switching_field = switching_field;
        this.visible = visible;
        this.highlighted = highlighted;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.switching_field) {
            case 0:
                SkyHazeOverlay.SkyHaze(visible, highlighted, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                SkyHazeOverlay.SkyHaze(visible, highlighted, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
