/*
 * Holds the full argument list of one MapScreen call so the same call can be made again later with
 * a Composer. invoke replays the stored camera, zoom range, bearing, callbacks, state and
 * duration, and each replay uses the same values because every field is final.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ridedetail.CameraTarget;

public final class CameraTransition implements Function2 {
    public final CameraTarget camera;
    public final double zoomStart;
    public final double zoomEnd;
    public final double bearing;
    public final Function1 onUpdate;
    public final Object state;
    public final Function2 onComplete;
    public final int flags;
    public final int duration;

    public CameraTransition(CameraTarget camera, double zoomStart, double zoomEnd, double bearing,
                             Function1 onUpdate, Object state, Function2 onComplete,
                             int flags, int duration) {
        this.camera = camera;
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
        this.bearing = bearing;
        this.onUpdate = onUpdate;
        this.state = state;
        this.onComplete = onComplete;
        this.flags = flags;
        this.duration = duration;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Sets bit 1 on the captured flags and passes the result through updateChangedFlags before
        // the call. The changed argument from the caller is ignored.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function2 complete = this.onComplete;
        int dur = this.duration;
        MapScreenKt.MapScreen(this.camera, this.zoomStart, this.zoomEnd, this.bearing,
                this.onUpdate, this.state, complete, c, newFlags, dur);
        // Function2 must return an object, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
