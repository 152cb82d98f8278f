/*
 * Forwards a drawable's self-invalidation and frame scheduling to Compose and the main thread.
 * Invalidation bumps the painter's counter and refreshes its intrinsic size, while frames are
 * posted to or removed from the shared main handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

public class DrawableCallback(public val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value++
        painter.intrinsicSizeState.value =
            with(painter.drawable) {
                // A negative dimension means no intrinsic size, which is reported as
                // Size.Unspecified.
                if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                    Size(
                        intrinsicWidth.toFloat(),
                        intrinsicHeight.toFloat()
                    )
                } else {
                    Size.Unspecified
                }
            }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        MainHandlerProvider.instance.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerProvider.instance.value.removeCallbacks(what)
    }
}
