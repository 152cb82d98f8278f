/*
 * Draws a rectangular region of an ImageBitmap, scaled to the size the Painter base class draws
 * into. Its setters return true, so the base class keeps no layer for alpha or color filter, and
 * both go straight to drawImage. Equality and hashing cover image, source region and filter
 * quality, not alpha or color filter.
 */
package app.paint

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
  private val image: ImageBitmap,
  private val srcOffset: IntOffset,
  private val srcSize: IntSize
) : Painter() {

  private var alpha: Float = 1.0f
  private var colorFilter: ColorFilter? = null
  private var filterQuality: FilterQuality = FilterQuality.Low

  /**
   * Negative offsets or sizes, and sizes wider or taller than the image, throw
   * IllegalArgumentException at construction.
   */
  init {
    if (srcOffset.x < 0 || srcOffset.y < 0 ||
      srcSize.width < 0 || srcSize.height < 0 ||
      srcSize.width > image.width || srcSize.height > image.height
    ) {
      throw IllegalArgumentException("Failed requirement.")
    }
  }

  /**
   * The intrinsic size equals the source region, so a 20 by 10 region reports 20 by 10 whatever
   * size it is drawn at.
   */
  private val dstSize: IntSize = srcSize

  override fun setAlpha(alpha: Float): Boolean {
    this.alpha = alpha
    return true
  }

  override fun setColorFilter(colorFilter: ColorFilter?): Boolean {
    this.colorFilter = colorFilter
    return true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BitmapPainter) {
      return false
    }

    if (image != other.image) return false
    if (srcOffset != other.srcOffset) return false
    if (srcSize != other.srcSize) return false
    if (filterQuality != other.filterQuality) return false

    return true
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + srcOffset.hashCode()
    result = 31 * result + srcSize.hashCode()
    result = 31 * result + filterQuality.hashCode()
    return result
  }

  override val intrinsicSize: Size
    get() = dstSize.toSize()

  override fun DrawScope.onDraw() {
    drawImage(
      image,
      srcOffset,
      srcSize,
      dstSize = IntSize(Math.round(size.width), Math.round(size.height)),
      alpha = alpha,
      colorFilter = colorFilter,
      filterQuality = filterQuality
    )
  }

  override fun toString(): String {
    return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
        "filterQuality=$filterQuality)"
  }
}
