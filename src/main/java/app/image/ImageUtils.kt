/*
 * Stateless image-loading helpers: each function works only from its arguments, and the two values
 * are built once when the object initializes, so nothing here depends on call order.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.Closeable
import okhttp3.Headers
import Z4.n_2
import app.schedule.SizeSpec
import app.size.PixelSize
import coil.size.Scale
import u5.j

object ImageUtils {

    val emptyHeaders = Headers.Builder().build()

    val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

    /**
     * Closes the resource, letting runtime exceptions propagate but dropping checked ones such as
     * IOException.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // Other failures while closing are ignored.
        }
    }

    fun MimeTypeMap.getMimeType(url: String?): String? {
        // Null or blank URLs return null without a lookup in the map.
        if (url == null || url.isBlank()) {
            return null
        }

        var extension = url
        // Remove query parameters.
        extension = j.k0(extension, '#')
        extension = j.k0(extension, '?')
        // Remove path segments.
        extension = j.i0(extension, '/', extension)
        // Remove extension prefix dot.
        extension = j.i0(extension, '.', "")

        return getMimeTypeFromExtension(extension)
    }

    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == "file" && n_2.n0(uri.pathSegments) == "android_asset"

    /**
     * A PixelSize gives its own pixel count; any other spec maps to an extreme value picked by the
     * scale's ordinal.
     */
    fun toPx(size: SizeSpec, scale: Scale): Int =
        if (size is PixelSize) {
            size.px
        } else {
            // Ordinal 0 yields Int.MIN_VALUE and ordinal 1 yields Int.MAX_VALUE; any further
            // ordinal throws.
            when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
