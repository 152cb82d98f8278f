/*
 * Provides a square size whose sides both equal the display's longer pixel dimension; providers
 * with equal contexts compare equal and share a hash.
 */
package app.size

import android.content.Context
import app.component.ComponentContainer
import kotlin.math.max

class ScreenSizeProvider(val context: Context) : SizeProvider {
    override fun provideSize(container: ComponentContainer): Size {
        val displayMetrics = context.resources.displayMetrics
        // Taking the larger side makes the result independent of orientation: 1080x2400 and
        // 2400x1080 both give 2400.
        val screenSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = MaxDimension(screenSize)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
