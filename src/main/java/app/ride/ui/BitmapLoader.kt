/*
 * ActionLambda is a single no-argument function whose behaviour is picked by an integer kind, with
 * the captured target cast to whatever that kind needs. Kinds 0, 2, 4, 5 and 6 run a one-line side
 * effect (call a callback, remove a Firestore listener, trigger a controller, hide a dialog) and
 * yield Unit. Kind 1 returns a value, and any unknown kind returns the target itself. Kind 3 is a
 * full Coil image decode: a bounds-only pass reads size and mime type, and EXIF orientation is
 * read according to the policy. Decode options (config, colour space, sample size, density
 * scaling) are then derived from the request, the pixels decoded, flipped or rotated onto a new
 * bitmap, and wrapped in a DecodeResult.
 */
package app.ride.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import com.google.firebase.firestore.ListenerRegistration

import app.ride.controller.ScreenController
import app.ride.dialog.DialogViewModel

import coil.util.toPx
import kotlin.math.roundToInt

/** A captured no-argument action; [kind] selects what is done with [target]. */
class ActionLambda(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * A target whose type does not match its kind fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as (String) -> Any?).invoke("")
            Unit
        }
        // Kind 1 yields the read value instead of Unit, and the cast throws if the value holds
        // another type.
        1 -> (target as c2.j).y.value as l2.i_2
        2 -> {
            (target as ListenerRegistration).remove()
            Unit
        }
        3 -> {
            val options = BitmapFactory.Options()
            val decoder = target as coil.decode.BitmapFactoryDecoder
            val source = decoder.source
            // Exceptions raised while BitmapFactory reads are stored on this wrapper instead of
            // being lost, so they are rethrown after each read step below.
            val exceptionSource = coil.decode.BitmapFactoryDecoder.ExceptionCatchingSource(source.source())
            val buffered = I5.b_2.c(exceptionSource)
            // First pass only reads the bounds and mime type.
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call returns no bitmap but fills outWidth,
            // outHeight, outMimeType and outConfig.
            BitmapFactory.decodeStream(I5.D(I5.b_2.c(I5.B_2(buffered))), null, options)
            exceptionSource.exception?.let { throw it }
            // This must be reset, or the real decode below would also return null.
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType
            // RESPECT_PERFORMANCE reads EXIF only for RESPECT_PERFORMANCE_MIME_TYPES.
            val readExif = when (decoder.exifOrientationPolicy.name) {
                "RESPECT_PERFORMANCE" -> mimeType != null && coil.decode.RESPECT_PERFORMANCE_MIME_TYPES.contains(mimeType)
                "IGNORE" -> false
                "RESPECT_ALL" -> true
                else -> throw NoWhenBranchMatchedException()
            }
            val exifData = if (readExif) {
                val exif = androidx.exifinterface.media.ExifInterface(coil.decode.ExifInterfaceInputStream(I5.D(I5.b_2.c(I5.B_2(buffered)))))
                val orientation = orientationOf(exif)
                // EXIF orientations 2, 4, 5 and 7 are the mirrored variants; for example 7 gives a
                // flip plus 90 degrees.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                // Orientations 1, 2 and any unknown value map to 0 degrees, so 2 is a pure
                // horizontal flip.
                val degrees = when (orientationOf(exif)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                coil.decode.ExifData(isFlipped, degrees)
            } else {
                coil.decode.ExifData.NONE
            }
            exceptionSource.exception?.let { throw it }
            options.inMutable = false
            val requestOptions = decoder.options
            val colorSpace = requestOptions.colorSpace
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = requestOptions.premultipliedAlpha
            val rotation = exifData.rotationDegrees
            var config = requestOptions.config
            val isFlipped = exifData.isFlipped
            // The flip/rotate step draws onto a software Canvas, which a HARDWARE bitmap can't be
            // drawn to, so a null or HARDWARE config becomes ARGB_8888.
            if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha, so RGB_565 halves memory against ARGB_8888 when allowRgb565
            // allows it.
            if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            // An RGBA_F16 source keeps its full precision unless the request asked for HARDWARE.
            options.inPreferredConfig =
                if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val metadata = source.metadata
            val context = requestOptions.context
            val size = requestOptions.size
            // Here no sampling is done; the bitmap is only rescaled from metadata.density to the
            // display density.
            if (metadata is coil.decode.ResourceMetadata && size == coil.size.Size.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                // For example, a resource from a 160 dpi folder shown at 480 dpi decodes three
                // times larger per side.
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Non-positive bounds mean the size is unknown, so the decode runs at full size
                // with no scaling.
                if (outWidth > 0 && outHeight > 0) {
                    // For 90 or 270 degrees, width and height swap so the target size applies to
                    // the image as it will be shown.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = requestOptions.scale
                    val dstWidth = if (size == coil.size.Size.ORIGINAL) srcWidth else size.width.toPx(scale)
                    val dstHeight = if (size == coil.size.Size.ORIGINAL) srcHeight else size.height.toPx(scale)
                    // inSampleSize works in powers of two, so highestOneBit rounds the ratio down:
                    // 4000/1000 gives 4, and 3000/1000 gives 2.
                    val widthFactor = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightFactor = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleCases = d2.h_2.`$SwitchMap$m2$f_2`
                    // Case 1 takes the smaller factor so neither side drops below its target,
                    // while case 2 takes the larger.
                    var sampleSize = when (scaleCases[scale.ordinal]) {
                        1 -> Math.min(widthFactor, heightFactor)
                        2 -> Math.max(widthFactor, heightFactor)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A target larger than the source makes the ratio 0, and highestOneBit(0) is
                    // 0, hence the clamp.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    // This is the scale left after sampling. For 4000x3000 to 1000x1000 in case 1,
                    // the sample is 2, the scales are 0.5 and 0.667, and the max 0.667 yields
                    // 1333x1000.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    var factor = when (scaleCases[scale.ordinal]) {
                        1 -> Math.max(widthScale, heightScale)
                        2 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // allowInexactSize stops the image being enlarged.
                    if (requestOptions.allowInexactSize && factor > 1.0) {
                        factor = 1.0
                    }
                    val unscaled = factor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (factor > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity, and putting
                            // Int.MAX_VALUE on one side keeps the ratio precise. For example, a
                            // factor of 0.5 makes inTargetDensity about half of MAX.
                            options.inDensity = (Int.MAX_VALUE / factor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * factor).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes the buffered stream once this decode finishes.
            var bitmap = buffered.use { BitmapFactory.decodeStream(I5.D(it), null, options) }
            exceptionSource.exception?.let { throw it }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Setting the display density on the bitmap keeps BitmapDrawable from rescaling it
            // again.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    // postScale before postRotate applies the mirror first, which matters for
                    // orientations 5 and 7.
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // Rotating a non-square image about its centre moves it off the origin. For
                // example, 400x200 at 90 degrees maps to x 100..300, y -100..300, and is
                // translated by (-100, 100).
                matrix.mapRect(bounds)
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                val transformed = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, coil.decode.ExifUtils.PAINT)
                // Only the transformed copy is returned, so the original's pixels are released.
                bitmap.recycle()
                bitmap = transformed
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true whenever a sample size above 1 or density scaling was requested.
            coil.decode.DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        4 -> {
            (target as ScreenController).trigger()
            Unit
        }
        5 -> {
            (target as () -> Any?).invoke()
            Unit
        }
        6 -> {
            (target as DialogViewModel).visible.value = false
            Unit
        }
        else -> target
    }

    /** EXIF orientation tag, or 1 (normal) when missing or unreadable. */
    private fun orientationOf(exif: androidx.exifinterface.media.ExifInterface): Int {
        val attribute = exif.getExifAttribute("Orientation") ?: return 1
        return try {
            // The integer is read using the byte order stored in the parsed EXIF header.
            attribute.getIntValue(exif.mExifByteOrder)
        } catch (e: NumberFormatException) {
            1
        }
    }
}
