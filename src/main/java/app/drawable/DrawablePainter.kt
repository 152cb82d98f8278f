/*
 * Adapts an Android Drawable to a Compose Painter through two snapshot states that
 * DrawableCallback writes when the drawable invalidates. onDraw reads the counter, so each
 * invalidation schedules a redraw. The callback is attached and any animation started only in
 * onRemembered, and both are undone when forgotten or abandoned, so the painter must be remembered
 * to animate.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

public class DrawablePainter(public val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Its value carries no meaning; it exists only to be read in onDraw and incremented by
     * DrawableCallback.
     */
    public val invalidateCount: MutableState<Int> = mutableStateOf(0)
    public val intrinsicSizeState: MutableState<Size> =
        mutableStateOf(
            with(drawable) {
                if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                    Size(
                        intrinsicWidth.toFloat(),
                        intrinsicHeight.toFloat()
                    )
                } else {
                    Size.Unspecified
                }
            }
        )

    /**
     * Lazy, so the callback object is created only when onRemembered first attaches it.
     */
    private val callback: Drawable.Callback by lazy {
        DrawableCallback(this)
    }

    init {
        with(drawable) {
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                // Gives sized drawables initial bounds; onDraw later replaces them with the draw
                // area on every frame.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps alpha from 0..1 to 0..255, e.g. 0.5 gives 127.5, rounded to 128; coerceIn clamps
        // anything out of range.
        drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
        return true
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching stops later invalidations from reaching a painter no longer in composition.
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean =
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun DrawScope.onDraw() {
        // Reading the counter makes this draw run again whenever the drawable invalidates itself.
        invalidateCount.value
        // Bounds track the rounded draw size, e.g. 100.4 by 50.6 becomes 0, 0, 100, 51.
        drawIntoCanvas { canvas ->
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt()
            )
            // save and restore keep canvas changes made by the drawable from leaking, even if draw
            // throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
