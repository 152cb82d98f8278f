package app.paint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

  private var alpha: Float = 1.0f
  private var colorFilter: ColorFilter? = null
  private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
  private var useLayer: Boolean = false
  /**
   * Created lazily, only when a subclass can't apply alpha or a color filter itself, then reused.
   */
  private var paint: Paint? = null

   /**
    * Specifies an alpha value for the painter.
    *
    * This allows a [Painter] to remember the alpha value instead of receiving it as
    * parameter in [draw] (see [BitmapPainter]).
    */
  protected abstract fun setAlpha(alpha: Float): Boolean

   /**
    * Specifies a color filter for the painter.
    *
    * This allows a [Painter] to remember the color filter instead of receiving it as
    * parameter in [draw] (see [BitmapPainter]).
    */
  protected abstract fun setColorFilter(colorFilter: ColorFilter?): Boolean

   /**
    * Notifies the painter that the layout direction has changed. Subclasses can override this
    * function to update themselves when the layout direction changes.
    */
  protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

  abstract val intrinsicSize: Size

   /**
    * Draw this painter into [scope], within the bounds specified by [size].
    * @param scope receiver [DrawScope].
    * @param alpha Information about the alpha value to be applied to the painter
    * @param colorFilter Information about the color filter to be applied to the painter
    */
  fun draw(scope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
    // This runs only when alpha changes. If setAlpha returns false, alpha goes on a Paint applied
    // through an offscreen layer. Full opacity needs no layer.
    if (this.alpha != alpha) {
      if (!setAlpha(alpha)) {
        if (alpha == DefaultAlpha) {
          paint?.alpha = alpha
          useLayer = false
        } else {
          val p: Paint = paint ?: Paint().also { paint = it }
          p.alpha = alpha
          useLayer = true
        }
      }
      this.alpha = alpha
    }

    // Same fallback for color filters; a null filter drops the layer.
    if (this.colorFilter != colorFilter) {
      if (!setColorFilter(colorFilter)) {
        if (colorFilter == null) {
          paint?.colorFilter = null
          useLayer = false
        } else {
          val p: Paint = paint ?: Paint().also { paint = it }
          p.colorFilter = colorFilter
          useLayer = true
        }
      }
      this.colorFilter = colorFilter
    }

    val layoutDirection: LayoutDirection = scope.layoutDirection
    // Subclasses learn of a direction change before they draw with it.
    if (this.layoutDirection != layoutDirection) {
      onLayoutDirectionChanged(layoutDirection)
      this.layoutDirection = layoutDirection
    }

    // The inset shrinks the drawing area to size, so a 100x80 scope drawing 60x40 is inset 40 from
    // the right and bottom.
    val dx: Float = scope.size.width - size.width
    val dy: Float = scope.size.height - size.height
    scope.drawContext.transform.inset(0.0f, 0.0f, dx, dy)
    // Alpha of zero or below skips drawing, but the inset is still undone.
    if (this.alpha > 0.0f) {
      try {
        // A zero or negative width or height draws nothing.
        if (size.width > 0.0f && size.height > 0.0f) {
          if (useLayer) {
            val bounds = Rect(Offset.Zero, size)
            val canvas = scope.drawContext.canvas
            val p: Paint = paint ?: Paint().also { this.paint = it }
            try {
              // The layer is bounded to size. Restoring in finally keeps save and restore paired
              // if onDraw throws.
              canvas.saveLayer(bounds, p)
              scope.onDraw()
            } finally {
              canvas.restore()
            }
          } else {
            scope.onDraw()
          }
        }
      } finally {
        // Undoes the inset even on exception, leaving the caller's transform as it was.
        scope.drawContext.transform.inset(-0.0f, -0.0f, -dx, -dy)
      }
    } else {
      scope.drawContext.transform.inset(-0.0f, -0.0f, -dx, -dy)
    }
  }

   /**
    * Implemented by subclasses to draw their content in the current [DrawScope].
    *
    * Called from [Painter.draw], which takes care of the inset, alpha and
    * color filter.
    */
  protected abstract fun DrawScope.onDraw()
}
