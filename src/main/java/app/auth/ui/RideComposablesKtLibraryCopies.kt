/*
 * Standalone helpers for Compose size packing, interval lookup in lazy lists, scroll constraint
 * checks, closing a resource after an error, image scale factors and drawable rasterising,
 * reflective view model creation, emoji set loading and progression end points. Nearly all are
 * independent and share no state; the one link is that toBitmap calls computeScale twice, first to
 * decide whether the existing bitmap can be returned as is and then to size a new one. Packed
 * sizes keep the width's float bits in the high 32 bits and the height's in the low 32.
 */
package app.auth.ui

// Library code that R8 had merged into RideComposablesKt.kt, moved here unchanged so that the app
// screens of that file can be built. Decompiled copies that stay out of the build: sizeToCenter
// and packFloats (compose-ui Size.center / packFloats), binarySearchIndex (compose-foundation
// lazy IntervalList), checkScrollConstraints (compose-foundation), closeFinally (kotlin.io),
// computeScale and Drawable.toBitmap (coil DecodeUtils / DrawableUtils), createViewModel
// (lifecycle NewInstanceFactory), loadEmojiConsistencySet (emoji2 EmojiExclusions), alignToStep
// (kotlin progression getProgressionLastElement).

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import coil.size.Scale as CoilScale
import app.size.Size as CoilSize
import app.ui.components.RideDateText
import app.ui.components.SectionTitle
import java.io.Closeable
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext
import maps.MapSaveStatus
import maps.RouteMap
import maps.SetupFailed
import maps.SetupIdle
import maps.SetupInProgress
import maps.SetupWaiting
import maps.drawRoute
import maps.isRouteSaved
import maps.mapSetupUpdates
import maps.saveRouteOffline
import androidx.hilt.navigation.compose.hiltViewModel
import app.ride5.RescheduleUiState
import app.ride5.RescheduleViewModel
import ridedetail.CameraTarget
import app.ride4.ReadyState
import app.ride4.RideDetail
import app.ride4.RideDetailActions
import ridedetail.RideDetailContent
import app.ride4.RideDetailViewModel
import route.RouteManager
import stops.RouteStop
import stops.RouteSummary
import app.ui.theme.AppShapes
import app.ui.theme.AppTypography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Spacing
import app.ui.components.PrimaryButton
import app.ride.ui.DateTimePicker
import app.ride.ui.DismissAction
import app.ui.components.TopBar

fun sizeToCenter(size: Long): Long {
    // Packed value of an unspecified size.
    if (size == 9205357640488583168L) {
        c0.d_2.E()
    }

    // The high half holds the width and the low half the height. For example, 100f by 40f gives
    // 50f and 20f.
    val width = java.lang.Float.intBitsToFloat((size shr 32).toInt()) / 2.0f
    val height = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) / 2.0f

    return c0.g_2.c(width, height)
}

fun packFloats(value: Float, fraction: Float): Long {
    val high = java.lang.Float.floatToRawIntBits(value).toLong()
    val low = java.lang.Float.floatToRawIntBits(fraction).toLong()

    // The low bits are masked because toLong sign-extends, so a negative float's bits would
    // otherwise fill the high half with ones. The shift already drops any sign-extension of high.
    return high shl 32 or (low and 0xffffffffL)
}

/** Finds the index of the interval that contains [target]. */
fun binarySearchIndex(target: Int, intervals: MutableVector<*>): Int {
    // Expects intervals sorted by ascending startIndex. An empty vector skips the loop and yields
    // 0.
    var lo = 0
    var hi = intervals.size - 1
    while (lo < hi) {
        val mid = lo + (hi - lo) / 2
        val value = (intervals[mid] as IntervalList.Interval<*>).startIndex

        // Trace with starts 0, 10, 20 and target 15: mid 1 has start 10, the next start 20 is
        // above 15, so 1 is returned.
        when {
            value == target -> return mid
            value >= target -> hi = mid - 1
            // mid is below hi here because lo < hi, so mid + 1 is always in range.
            target < (intervals[mid + 1] as IntervalList.Interval<*>).startIndex -> return mid
            else -> lo = mid + 1
        }
    }

    // Reached when the range has narrowed to one slot or crossed. A target below the first start
    // comes back as 0.
    return lo
}

/**
 * Integer.MAX_VALUE is the Constraints infinity value. Only the axis matching the orientation is
 * checked, and check throws IllegalStateException with the message when it fails.
 */
fun checkScrollConstraints(constraints: Constraints, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        check(constraints.maxHeight != Integer.MAX_VALUE) {
            "Vertically scrollable component was measured with an infinity maximum height constraints, " +
                "which is disallowed. One of the common reasons is nesting layouts like LazyColumn and " +
                "Column(Modifier.verticalScroll()). If you want to add a header before the list of items please " +
                "add a header as a separate item() before the main items() inside the LazyColumn scope. " +
                "There are could be other reasons for this to happen: your ComposeView was added into a " +
                "LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote " +
                "a custom layout. Please try to remove the source of infinite constraints in the hierarchy above " +
                "the scrolling container."
        }
        return
    }

    check(constraints.maxWidth != Integer.MAX_VALUE) {
        "Horizontally scrollable component was measured with an infinity maximum width constraints, " +
            "which is disallowed. One of the common reasons is nesting layouts like LazyRow and " +
            "Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please " +
            "add a header as a separate item() before the main items() inside the LazyRow scope. " +
            "There are could be other reasons for this to happen: your ComposeView was added into a " +
            "LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote " +
            "a custom layout. Please try to remove the source of infinite constraints in the hierarchy above " +
            "the scrolling container."
    }
}

/**
 * A null closeable is ignored.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) return

    // With no prior error, a failure from close propagates.
    if (cause == null) {
        closeable.close()
        return
    }

    try {
        closeable.close()
    } catch (closeError: Throwable) {
        // The close failure is attached to the prior error so the prior error is not lost. This
        // function does not rethrow cause.
        cause.addSuppressed(closeError)
    }
}

fun computeScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: CoilScale,
): Double {
    val widthPercent = dstWidth / srcWidth.toDouble()
    val heightPercent = dstHeight / srcHeight.toDouble()
    return when (scale) {
        CoilScale.FILL -> maxOf(widthPercent, heightPercent)
        CoilScale.FIT -> minOf(widthPercent, heightPercent)
    }
}

/** Synchronously get a [Bitmap] from this [Drawable]. Callers should be sure this is not called on the main thread. */
fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: CoilSize,
    scale: CoilScale,
    allowInexactSize: Boolean,
): Bitmap {
    // The fast path returns the drawable's own bitmap object, without a copy.
    if (this is BitmapDrawable) {
        val source = bitmap
        // A null or HARDWARE config is treated as ARGB_8888, so only a software bitmap can be
        // returned directly.
        val softwareConfig =
            if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
        if (source.config == softwareConfig) {
            if (allowInexactSize) {
                return source
            }
            // Without inexact sizing, the bitmap is reused only when the scale works out to
            // exactly 1.0.
            if (
                computeScale(
                    srcWidth = source.width,
                    srcHeight = source.height,
                    dstWidth = if (size == CoilSize.ORIGINAL) source.width else o2.g_2.d(size.width, scale),
                    dstHeight = if (size == CoilSize.ORIGINAL) source.height else o2.g_2.d(size.height, scale),
                    scale = scale,
                ) == 1.0
            ) {
                return source
            }
        }
    }

    // mutate keeps the bounds changes below from touching state shared with other drawables.
    val old = mutate()
    val oldWidth = (old as? BitmapDrawable)?.bitmap?.width ?: old.intrinsicWidth
    // Drawables without an intrinsic size report a non-positive value, so they are drawn at 512
    // pixels.
    val width = if (oldWidth <= 0) 512 else oldWidth
    val oldHeight = (old as? BitmapDrawable)?.bitmap?.height ?: old.intrinsicHeight
    val height = if (oldHeight <= 0) 512 else oldHeight

    val multiplier =
        computeScale(
            srcWidth = width,
            srcHeight = height,
            dstWidth = if (size == CoilSize.ORIGINAL) width else o2.g_2.d(size.width, scale),
            dstHeight = if (size == CoilSize.ORIGINAL) height else o2.g_2.d(size.height, scale),
            scale = scale,
        )

    // For example, 512x512 with a multiplier of 0.5 gives a 256x256 bitmap.
    val newWidth = (width * multiplier).roundToInt()
    val newHeight = (multiplier * height).roundToInt()

    // Canvas cannot draw into HARDWARE bitmaps, so those requests fall back to ARGB_8888.
    val safeConfig = if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    val result = Bitmap.createBitmap(newWidth, newHeight, safeConfig)

    val bounds = old.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // The bounds are set to the bitmap's size so the drawing fills it, then restored so the
    // drawable keeps its earlier layout.
    old.setBounds(0, 0, newWidth, newHeight)
    old.draw(Canvas(result))
    old.setBounds(left, top, right, bottom)
    return result
}

/**
 * Needs an accessible no-argument constructor. Only the three listed reflective failures are
 * wrapped with the class name; any other exception, such as one thrown inside the constructor,
 * propagates unwrapped.
 */
fun <T : ViewModel> createViewModel(clazz: Class<T>): T {
    return try {
        val constructor = clazz.getDeclaredConstructor()
        val viewModel: T = constructor.newInstance()
        viewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $clazz", e)
    }
}

fun loadEmojiConsistencySet(): Set<IntArray> {
    return try {
        // The static method is called with a null receiver. On platforms without this class, the
        // thrown error lands in the catch and gives an empty set.
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.emptySet()
        val set = result as Set<*>
        // Any entry that is not a code point array makes the whole set unusable.
        for (item in set) {
            if (item !is IntArray) {
                return Collections.emptySet()
            }
        }
        // The loop has checked every element, so this unchecked cast holds.
        @Suppress("UNCHECKED_CAST")
        set as Set<IntArray>
    } catch (t: Throwable) {
        Collections.emptySet()
    }
}

/** Returns the last element of the progression from [value] towards [target] with the given [step]. */
fun alignToStep(value: Int, target: Int, step: Int): Int {
    // For a positive step, 1 to 10 by 3 gives 10, since skip and startMod are both 1. 0 to 10 by 3
    // gives 9, since the difference 1 is subtracted.
    return if (step > 0) {
        if (value < target) {
            // Kotlin's % keeps the dividend's sign, so step is added to a negative remainder: -7 %
            // 3 is -1, which becomes 2.
            val after = target % step
            val skip = if (after < 0) after + step else after
            val start = value % step
            val startMod = if (start < 0) start + step else start

            val ensureValue = (skip - startMod) % step

            target - (if (ensureValue < 0) ensureValue + step else ensureValue)
        } else {
            // value at or past target makes the progression empty, and target is returned as is.
            target
        }
    } else if (step < 0) {
        // For a negative step, 10 to 0 by -3 runs 10, 7, 4, 1: before is 1 and targetMod is 0, so
        // 0 + 1 gives 1.
        if (value > target) {
            val positiveStep = -step
            val position = value % positiveStep
            val before = if (position < 0) position + positiveStep else position
            val driver = target % positiveStep
            val targetMod = if (driver < 0) driver + positiveStep else driver

            val ensureExtra = (before - targetMod) % positiveStep

            target + (if (ensureExtra < 0) ensureExtra + positiveStep else ensureExtra)
        } else {
            target
        }
    } else {
        // A zero step never reaches target, so it is rejected.
        throw IllegalArgumentException("Step is zero.")
    }
}
