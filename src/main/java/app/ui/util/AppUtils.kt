/*
 * Gathers unrelated helpers in one abstract class whose companion object holds shared statics:
 * typeface creation from font resources, WorkManager enum-to-int codecs, a byte format for content
 * URI triggers, geometry and text-layout helpers, lazily built vector icons and two Compose
 * screens. Subclasses complete the font methods as instance members, while everything else is
 * called through the companion without an instance. The icon getters use mutable companion fields
 * as a cache, so the first call builds an icon and later calls return that same object. Each int
 * codec has an inverse, and serializeTriggers and deserializeUris share one byte layout, so a
 * change to one side must be made to its partner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.BackoffPolicy
import androidx.work.Constraints.ContentUriTrigger
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.core.provider.FontsContractCompat.FontInfo as FallbackInfo
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFamilyEntry
import androidx.core.graphics.TypefaceCompatUtil as FontFiles
import androidx.compose.ui.text.font.AndroidFontLoader as FontLoader
import androidx.compose.ui.text.font.FontFamilyResolverImpl as FontResolver
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor as FontWeightInterceptor
import app.geo.Point2
import androidx.navigation.NavHostController as RouteBuilder
import app.ui.graph.PointsMode
import app.ui.graph.drawPointsGraph
import app.notifications.NotificationsViewModel
import app.settings.SettingsScreenContent
import app.settings.ComingSoonSheetContent
import app.settings.LiveShareItem
import app.settings.BottomSheetContentLambda
import app.settings.SettingsGroup
import app.settings.PermissionGroup
import app.settings.SettingsClickHandler
import app.settings.SettingsSection
import app.settings.SettingsViewModel
import app.settings.SoonShareItem
import app.settings.UpdatesSheetContent
import app.ui.theme.AppTextStyles
import app.ui.theme.LocalAppColors
import app.update.StatusViewModel
import androidx.compose.runtime.CompositionContext as ViewState
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Subclasses must supply createFromFontFamily and createFromFontInfo; the other font methods have
 * defaults that subclasses may override.
 */
abstract class AppUtils {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    abstract fun createFromFontFamily(context: Context, entry: FontFamilyEntry, resources: Resources): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FallbackInfo>): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>): Typeface? {
        // The base version always throws, so it may only be called on a subclass that overrides
        // it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the font resource at index into a temp file from FontFiles, then builds a Typeface
     * from that file's path. It returns null when no temp file is available, when the copy reports
     * failure, or when loading throws a RuntimeException.
     */
    open fun createFromCachedFile(
        context: Context,
        resources: Resources,
        index: Int,
        tempFileName: String
    ): Typeface? {
        val file = FontFiles.getTempFile(context) ?: return null
        try {
            return if (!FontFiles.copyToFile(file, resources, index)) {
                null
            } else {
                Typeface.createFromFile(file.path)
            }
        } catch (error: RuntimeException) {
            return null
        } finally {
            // Runs after either return value has been computed, so the Typeface is already built
            // from the file before the file is deleted, and the temp file is removed on success
            // and failure alike.
            file.delete()
        }
    }

    /**
     * Scores each candidate as twice its distance from weight 400, plus 1 if italic, and keeps the
     * lowest score. For example, weight 700 upright scores 600 and weight 400 italic scores 1, so
     * the italic regular wins. An empty array returns null.
     */
    open fun findBestFont(fallbackInfos: Array<FallbackInfo>): FallbackInfo? {
        var bestFont: FallbackInfo? = null
        var bestScore = Int.MAX_VALUE
        var i = 0
        while (i < fallbackInfos.size) {
            val current = fallbackInfos[i]
            // Prefers regular weight (400) and non-italic fonts
            val weightScore = abs(current.weight - 400) * 2
            val italicScore = if (current.isItalic) 1 else 0
            val currentScore = weightScore + italicScore
            // The null check takes the first element unconditionally, and the strict comparison
            // means a later font with an equal score never replaces an earlier one, so ties go to
            // the earliest entry.
            if (bestFont == null || bestScore > currentScore) {
                bestFont = current
                bestScore = currentScore
            }
            i++
        }
        return bestFont
    }

    companion object {
        var cachedFlag: Boolean? = null
        const val defaultFlags: Int = 0
        /**
         * Backing cache for getAddIcon; it stays null until the first call. The checkIcon,
         * moreVertIcon and photoCameraIcon fields work the same way for their getters.
         */
        @JvmField var addIcon: ImageVector? = null
        @JvmField var checkIcon: ImageVector? = null
        var firstSpareIcon: ImageVector? = null
        var secondSpareIcon: ImageVector? = null
        var thirdSpareIcon: ImageVector? = null
        @JvmField var moreVertIcon: ImageVector? = null
        @JvmField var photoCameraIcon: ImageVector? = null
        var fourthSpareIcon: ImageVector? = null
        var fifthSpareIcon: ImageVector? = null
        var sixthSpareIcon: ImageVector? = null
        var appContext: Context? = null

        fun addHomeGraph(n: RouteBuilder) {
            app.navigation.addHomeGraph(n)
        }

        fun addProfileGraph(n: RouteBuilder, main: String) {
            app.navigation.addProfileGraph(n, main)
        }

        fun areIntsEqual(a: Int, b: Int): Boolean = a == b

        fun areNullableEqual(a: Any?, b: Any?): Boolean = a == b

        /**
         * Any non-null value passes silently; only null throws, with a message in the style of a
         * dependency-injection provider check.
         */
        fun checkProvidesNonNull(a: Any?) {
            if (a == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }

        /**
         * Edges are inclusive on all four sides, so a point lying exactly on the right or bottom
         * edge counts as inside.
         */
        fun containsPoint(rect: Rect, x: Float, y: Float): Boolean =
            x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y

        /**
         * Width is bounded by the incoming max only when text may wrap or ellipsize. For example,
         * with min 0, max 300, softWrap on and an intrinsic width of 120.3, the result is ceil to
         * 121, clamped to 0..300, giving a max width of 121 with no minimum width or height.
         */
        fun constrainSize(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: TextOverflow,
            maxIntrinsicWidth: Float
        ): Constraints {
            // Without wrapping or ellipsis, the text is laid out at its full intrinsic width even
            // if that exceeds the parent's bound.
            val maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                Constraints.Infinity
            }
            // When min equals max the width is fixed, so the intrinsic width is ignored.
            val width = if (constraints.minWidth == maxWidth) {
                maxWidth
            } else {
                ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
            }
            return Constraints.fitPrioritizingWidth(
                minWidth = 0,
                maxWidth = width,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        }

        /**
         * On API 31 and later, the system font-weight adjustment from the current configuration is
         * passed to the interceptor; older versions pass 0, which leaves weights unchanged.
         */
        fun createFontResolver(context: Context): androidx.compose.ui.text.font.FontFamily.Resolver {
            val loader = FontLoader(context)
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) context.resources.configuration.fontWeightAdjustment else 0
            val interceptor = FontWeightInterceptor(weightAdjustment)
            return FontResolver(loader, interceptor)
        }

        /**
         * Unit scale: one dp maps to one pixel and one sp maps to one dp.
         */
        fun defaultDensity(): Density = Density(
            density = 1.0f,
            fontScale = 1.0f
        )

        /**
         * Reads the layout that serializeTriggers writes: an int count, then for each trigger a
         * UTF string URI followed by a boolean for descendants. The LinkedHashSet keeps the order
         * in which triggers were written.
         */
        fun deserializeUris(bytes: ByteArray): LinkedHashSet<ContentUriTrigger> {
            val set = LinkedHashSet<ContentUriTrigger>()
            // An empty array is what serializeTriggers produces for an empty set, so it maps
            // straight back to an empty set without opening a stream.
            if (bytes.isEmpty()) return set
            ByteArrayInputStream(bytes).use { stream ->
                try {
                    ObjectInputStream(stream).use { input ->
                        val len = input.readInt()
                        repeat(len) {
                            val s = input.readUTF()
                            val optional = input.readBoolean()
                            set.add(ContentUriTrigger(Uri.parse(s), optional))
                        }
                    }
                } catch (e: IOException) {
                    // The exception is printed and swallowed, so a truncated or malformed stream
                    // yields whichever triggers were read before the failure instead of throwing.
                    e.printStackTrace()
                }
            }
            return set
        }

        /**
         * Builds a 24-unit plus sign on the first call and caches it in addIcon.
         */
        fun getAddIcon(): ImageVector {
            addIcon?.let { return it }

            // Traces the outline clockwise from (19,13). Both arms are 2 units thick, centred on
            // 12, and span 5 to 19 on each axis.
            val path = PathBuilder().apply {
                moveTo(19.0f, 13.0f)
                horizontalLineToRelative(-6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-6.0f)
                horizontalLineTo(5.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(6.0f)
                verticalLineTo(5.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(2.0f)
                close()
            }
            // The fill is black; tinting at the call site is what gives the icon its displayed
            // colour.
            val icon = ImageVector.Builder(
                name = "Outlined.Add",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).addPath(
                pathData = path.nodes,
                fill = SolidColor(Color.Black)
            ).build()
            addIcon = icon
            return icon
        }

        /**
         * Same caching pattern as getAddIcon; the check mark is given directly as PathNode values
         * instead of through a PathBuilder.
         */
        fun getCheckIcon(): ImageVector {
            checkIcon?.let { return it }

            val icon = ImageVector.Builder(
                name = "Outlined.Check",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).addPath(
                pathData = listOf(
                    PathNode.MoveTo(9.0f, 16.17f),
                    PathNode.LineTo(4.83f, 12.0f),
                    PathNode.RelativeLineTo(-1.42f, 1.41f),
                    PathNode.LineTo(9.0f, 19.0f),
                    PathNode.LineTo(21.0f, 7.0f),
                    PathNode.RelativeLineTo(-1.41f, -1.41f),
                    PathNode.LineTo(9.0f, 16.17f),
                    PathNode.Close
                ),
                fill = SolidColor(Color.Black)
            ).build()

            // Stored before returning, so every later call returns this same instance.
            checkIcon = icon
            return icon
        }

        /**
         * Draws three filled circles of radius 2 at x 12, centred at y 6, 12 and 18. Each circle
         * is made of one curve and three reflective curves and starts from its bottom or top
         * point.
         */
        fun getMoreVertIcon(): ImageVector {
            moreVertIcon?.let { return it }

            return ImageVector.Builder(
                "Outlined.MoreVert",
                24.dp,
                24.dp,
                24f,
                24f,
                autoMirror = false
            ).addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.0f, 8.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    close()
                    moveTo(12.0f, 10.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                    moveTo(12.0f, 16.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black)
            ).build().also {
                // Caching happens in also, so the built vector is both stored and returned in one
                // expression.
                moreVertIcon = it
            }
        }

        /**
         * Draws the camera body outline with an inner cut-out subpath, then two lens rings of
         * radius 3 and 5 centred at (12,12).
         */
        fun getPhotoCameraIcon(): ImageVector {
            photoCameraIcon?.let { return it }

            return ImageVector.Builder(
                "Outlined.PhotoCamera",
                24.dp,
                24.dp,
                24f,
                24f,
                autoMirror = false
            ).addPath(
                pathData = PathBuilder().apply {
                    moveTo(14.12f, 4.0f)
                    lineToRelative(1.83f, 2.0f)
                    lineTo(20.0f, 6.0f)
                    verticalLineToRelative(12.0f)
                    lineTo(4.0f, 18.0f)
                    lineTo(4.0f, 6.0f)
                    horizontalLineToRelative(4.05f)
                    lineToRelative(1.83f, -2.0f)
                    horizontalLineToRelative(4.24f)
                    moveTo(15.0f, 2.0f)
                    lineTo(9.0f, 2.0f)
                    lineTo(7.17f, 4.0f)
                    lineTo(4.0f, 4.0f)
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    verticalLineToRelative(12.0f)
                    curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    horizontalLineToRelative(16.0f)
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    lineTo(22.0f, 6.0f)
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    horizontalLineToRelative(-3.17f)
                    lineTo(15.0f, 2.0f)
                    close()
                    moveTo(12.0f, 9.0f)
                    curveToRelative(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f)
                    reflectiveCurveToRelative(-1.35f, 3.0f, -3.0f, 3.0f)
                    reflectiveCurveToRelative(-3.0f, -1.35f, -3.0f, -3.0f)
                    reflectiveCurveToRelative(1.35f, -3.0f, 3.0f, -3.0f)
                    // Moves up 2 units from the inner ring's start at (12,9) to (12,7), the top of
                    // the radius-5 outer ring.
                    moveToRelative(0.0f, -2.0f)
                    curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                    reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                    reflectiveCurveToRelative(5.0f, -2.24f, 5.0f, -5.0f)
                    reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black)
            ).build().also {
                photoCameraIcon = it
            }
        }

        /**
         * Checks tagView first, then each ancestor while the parent is a View, and returns the
         * first tag under this key that is a ViewState. It returns null when no view up to the
         * root carries one.
         */
        fun getViewStateTag(tagView: View): ViewState? {
            // Walks up the view hierarchy until a view carries the tag
            val tagStorage = generateSequence(tagView) { it.parent as? View }
                .mapNotNull { it.getTag(2131296378) as? ViewState }
                .firstOrNull()
            return tagStorage
        }

        /**
         * An offset takes the direction of its bidi run when a neighbouring character is on the
         * same line. At a line boundary it takes the paragraph direction instead, so a caret at a
         * wrap point follows the paragraph.
         */
        fun getTextDirectionForOffset(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val layoutInput = layoutResult.layoutInput
            val text = layoutInput.text.text
            // Empty text has no neighbours to compare, so it returns the paragraph direction at
            // once.
            val textLength = if (text.isEmpty()) {
                return layoutResult.getParagraphDirection(offset)
            } else text.length

            val lineForOffset = layoutResult.getLineForOffset(offset)
            // The previous character shares the line, so the offset is inside a run.
            if (offset != 0 && lineForOffset == layoutResult.getLineForOffset(offset - 1)) {
                return layoutResult.getBidiRunDirection(offset)
            }
            // Otherwise the next character is checked; at the end of the text there is no next
            // character, so this check is skipped.
            if (offset != textLength && lineForOffset == layoutResult.getLineForOffset(offset + 1)) {
                return layoutResult.getBidiRunDirection(offset)
            }
            return layoutResult.getParagraphDirection(offset)
        }

        /**
         * Maps 0, 1, 2 and -1 to single characters; any other value throws.
         */
        fun locationToChar(value: Int): Char = when (value) {
            0 -> 'i'
            1 -> 'b'
            2 -> 'e'
            -1 -> '-'
            else -> throw IllegalArgumentException("Unknown location value: $value")
        }

        /**
         * Inverse of toNetworkType, so the two tables must stay aligned.
         */
        fun networkTypeToInt(networkType: NetworkType): Int = when (networkType) {
            NetworkType.NOT_REQUIRED -> 0
            NetworkType.CONNECTED -> 1
            NetworkType.UNMETERED -> 2
            NetworkType.NOT_ROAMING -> 3
            NetworkType.METERED -> 4
            else -> {
                // Value 5 is produced only on API 30 and later for TEMPORARILY_UNMETERED; any
                // other unlisted type throws.
                if (Build.VERSION.SDK_INT < 30 || networkType != NetworkType.TEMPORARILY_UNMETERED) {
                    throw IllegalArgumentException("Could not convert $networkType to int")
                }
                5
            }
        }

        /**
         * Returns the shortest distance from p to the segment from a to b. For example, with
         * a=(0,0), b=(4,0) and p=(2,3): lengthSq is 16, t is 8/16=0.5, cross is 12/16=0.75, and
         * the result is 4*0.75=3.
         */
        fun pointToSegmentDistance(p: Point2, a: Point2, b: Point2): Double {
            val ax = a.x
            val bx = b.x
            // A zero-length segment would make lengthSq zero and t undefined, so it falls back to
            // the distance to a.
            if (ax == bx && a.y == b.y) {
                return p.distanceTo(a)
            }
            val dxSq = (bx - ax) * (bx - ax)
            val by = b.y
            val ay = a.y
            val lengthSq = (by - ay) * (by - ay) + dxSq
            val px = p.x
            val py = p.y
            // Position of the projection along the segment, 0 at a and 1 at b
            val t = ((by - ay) * (py - ay) + (bx - ax) * (px - ax)) / lengthSq
            // Projections before a or past b are clamped, so the nearest point is the nearer
            // endpoint.
            if (t <= 0.0) return p.distanceTo(a)
            if (t >= 1.0) return p.distanceTo(b)
            // The magnitude of the cross product divided by lengthSq, multiplied by the length,
            // equals the cross product over the length, which is the perpendicular distance.
            val cross = abs(((bx - ax) * (ay - py) - (by - ay) * (ax - px)) / lengthSq)
            return sqrt(lengthSq) * cross
        }

        /**
         * The when covers every state, so it never throws; toWorkState is its inverse.
         */
        fun stateToInt(state: WorkInfo.State): Int = when (state) {
            WorkInfo.State.ENQUEUED -> 0
            WorkInfo.State.RUNNING -> 1
            WorkInfo.State.SUCCEEDED -> 2
            WorkInfo.State.FAILED -> 3
            WorkInfo.State.BLOCKED -> 4
            WorkInfo.State.CANCELLED -> 5
        }

        /**
         * Uses the same tag key that getViewStateTag reads, so a state set here is found from this
         * view and from any descendant that does not carry its own tag.
         */
        fun setViewStateTag(viewStateView: View, state: ViewState) {
            viewStateView.setTag(2131296378, state)
        }

        /**
         * 0 is exponential and 1 is linear; any other value throws.
         */
        fun toBackoffPolicy(value: Int): BackoffPolicy = when (value) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }

        /**
         * Inverse of networkTypeToInt. Value 5 decodes only on API 30 and later and throws on
         * older versions.
         */
        fun toNetworkType(value: Int): NetworkType = when (value) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            5 -> if (Build.VERSION.SDK_INT >= 30) {
                NetworkType.TEMPORARILY_UNMETERED
            } else {
                throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
            else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
        }

        /**
         * 0 runs the request as non-expedited work and 1 drops it; any other value throws.
         */
        fun toOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy = when (value) {
            0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }

        /**
         * Inverse of stateToInt; values outside 0..5 throw.
         */
        fun toWorkState(value: Int): WorkInfo.State = when (value) {
            0 -> WorkInfo.State.ENQUEUED
            1 -> WorkInfo.State.RUNNING
            2 -> WorkInfo.State.SUCCEEDED
            3 -> WorkInfo.State.FAILED
            4 -> WorkInfo.State.BLOCKED
            5 -> WorkInfo.State.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }

        /**
         * Clips the content to the given shape through a graphics layer.
         */
        fun withClip(m: Modifier, shape: Shape): Modifier = m.graphicsLayer(shape = shape, clip = true)

        /**
         * Returns true when current equals b, or when current is wrapped in one outer pair of
         * parentheses whose trimmed inner text equals b. For example, "( abc )" matches "abc", but
         * "((a))" does not match "a" because only one pair is removed.
         */
        fun matchesIgnoringParens(current: String, b: String): Boolean {
            var ai = 0
            return if (current == b) {
                true
            } else if (current.isEmpty()) {
                false
            } else {
                var parenDepth = 0
                var i = 0
                while (i < current.length) {
                    // The first character must open a parenthesis; otherwise there is nothing to
                    // strip.
                    if (ai == 0 && current[i] != '(') {
                        return false
                    }
                    if (current[i] == '(') {
                        parenDepth++
                    } else if (current[i] == ')' && --parenDepth == 0 && ai != current.length - 1) {
                        return false
                    }
                    i++
                    ai++
                }
                // Unbalanced input such as "(a" leaves the depth above zero and is rejected.
                if (parenDepth == 0) {
                    current.substring(1, current.length - 1).trim() == b
                } else {
                    false
                }
            }
        }

        /**
         * Maps each pair to canvas space with second on x and first on y, inverted so the largest
         * first value sits at the top. The list must be non-empty, because min and max throw on an
         * empty list.
         */
        fun toCanvasOffsets(scope: DrawScope, points: List<Pair<Double, Double>>): ArrayList<Offset> {
            val firstValues = points.map { it.first }
            val secondValues = points.map { it.second }
            val minFirst = firstValues.min()
            val maxFirst = firstValues.max()
            val minSecond = secondValues.min()
            val maxSecond = secondValues.max()
            // Very small ranges fall back to 1e-6 so the division stays finite
            val firstRange = (maxFirst - minFirst).takeIf { it > 1e-06 } ?: 1e-06
            val secondRange = (maxSecond - minSecond).takeIf { it > 1e-06 } ?: 1e-06
            // Padding is 14% of the shorter side. On a 200x100 canvas it is 14, leaving 172 by 72
            // to draw in, so the minimum second lands at x 14 and the maximum first lands at y 14.
            val padding = scope.size.minDimension * 0.14f
            val width = scope.size.width
            val doublePadding = 2 * padding
            val drawWidth = width - doublePadding
            val drawHeight = scope.size.height - doublePadding
            val offsets = ArrayList<Offset>(points.size)
            for (point in points) {
                val first = point.first
                // When all values are equal the numerator is zero, so every point sits on the
                // padding edge instead of dividing by zero.
                offsets.add(
                    Offset(
                        (drawWidth * ((point.second - minSecond) / secondRange)).toFloat() + padding,
                        ((maxFirst - first) / firstRange * drawHeight).toFloat() + padding
                    )
                )
            }
            return offsets
        }

        /**
         * Draws the graph behind the box only when there are at least two points; otherwise the
         * box shows a centred dash.
         */
        @Composable
        fun PointsIndicator(
            points: List<Pair<Double, Double>>,
            mode: PointsMode,
            modifier: Modifier,
            shape: Shape
        ) {
            val colors = LocalAppColors.current
            val hasGraph = points.size >= 2
            val boxModifier = modifier.background(colors.cardBackground, shape)
            var graphModifier: Modifier = Modifier
            if (hasGraph) {
                // The draw lambda captures mode, points and colors, so the graph redraws from
                // those values on each draw pass.
                graphModifier = graphModifier.drawBehind { drawPointsGraph(mode, points, colors) }
            }
            Box(modifier = boxModifier.then(graphModifier), contentAlignment = Alignment.Center) {
                if (!hasGraph) {
                    Text(text = "—", color = colors.textSecondary, style = AppTextStyles.caption)
                }
            }
        }

        fun withClipToBounds(m: Modifier): Modifier = m.graphicsLayer(clip = true)

        /**
         * Reads three view models' state flows and builds three groups of rows. Three remembered
         * flags decide which bottom sheet, if any, is shown below the content.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun SettingsScreen(
            onBack: () -> Unit,
            onOpenStorage: () -> Unit,
            onOpenTrustedContacts: () -> Unit,
            onOpenAbout: () -> Unit,
            onOpenPrivacy: () -> Unit,
            onOpenSos: () -> Unit,
            modifier: Modifier = Modifier,
            viewModel: SettingsViewModel = hiltViewModel(),
            notificationsViewModel: NotificationsViewModel = hiltViewModel(),
            updateViewModel: StatusViewModel = hiltViewModel()
        ) {
            val context = LocalContext.current
            val uiState by viewModel.uiState.collectAsState()
            val notificationsState = notificationsViewModel.uiState.collectAsState()
            val updateState = updateViewModel.status.collectAsState()
            val status by updateViewModel.summary.collectAsState()
            // These flags are shared with the click handler and the sheet contents, which open and
            // close sheets by writing to them.
            val showNotificationsSheet = remember { mutableStateOf(false) }
            val showUpdatesSheet = remember { mutableStateOf(false) }
            val showComingSoonSheet = remember { mutableStateOf(false) }

            val contactCount = uiState.contactCount
            val availableVersion = status
            // Examples: 0 gives "None yet", 1 gives "1 contact", and 3 gives "3 contacts".
            val contactsSummary = when (contactCount) {
                0 -> "None yet"
                1 -> "1 contact"
                else -> "$contactCount contacts"
            }

            // In the Updates row, a non-null summary such as "1.2" is shown as "1.2 available" and
            // sets attention; null shows "Up to date".
            SettingsScreenContent(
                groups = listOf(
                    SettingsGroup(
                        title = "SAFETY",
                        rows = listOf(
                            LiveShareItem(
                                title = "Emergency contacts",
                                value = contactsSummary,
                                icon = SettingsSection.Contacts,
                                target = PermissionGroup.Contacts,
                                attention = false
                            ),
                            LiveShareItem(
                                title = "SOS",
                                value = null,
                                icon = SettingsSection.Sos,
                                target = PermissionGroup.Sos,
                                attention = false
                            ),
                            SoonShareItem(
                                target = PermissionGroup.ShareLocation,
                                icon = SettingsSection.LocationShare
                            )
                        )
                    ),
                    SettingsGroup(
                        title = "ACCOUNT & STORAGE",
                        rows = listOf(
                            LiveShareItem(
                                title = "Privacy & account",
                                value = null,
                                icon = SettingsSection.Privacy,
                                target = PermissionGroup.Privacy,
                                attention = false
                            ),
                            LiveShareItem(
                                title = "Maps on this phone",
                                value = null,
                                icon = SettingsSection.Maps,
                                target = PermissionGroup.Storage,
                                attention = false
                            ),
                            LiveShareItem(
                                title = "Notifications",
                                value = null,
                                icon = SettingsSection.Notifications,
                                target = PermissionGroup.Notifications,
                                attention = false
                            )
                        )
                    ),
                    SettingsGroup(
                        title = "ABOUT",
                        rows = listOf(
                            LiveShareItem(
                                title = "Updates",
                                value = availableVersion?.plus(" available") ?: "Up to date",
                                attention = availableVersion != null,
                                icon = SettingsSection.Updates,
                                target = PermissionGroup.Updates
                            ),
                            LiveShareItem(
                                title = "About Us",
                                value = "0.1.1",
                                icon = SettingsSection.About,
                                target = PermissionGroup.About,
                                attention = false
                            )
                        )
                    )
                ),
                onBack = onBack,
                // Notifications: collectors start and everything is marked seen before the sheet
                // opens; Updates and Share location open their sheets.
                onItemClick = SettingsClickHandler(
                    onOpenStorage, onOpenTrustedContacts, onOpenPrivacy, onOpenAbout, onOpenSos,
                    notificationsViewModel, showNotificationsSheet, showUpdatesSheet, showComingSoonSheet
                ),
                modifier = modifier
            )

            // Each sheet appears only while its flag is true, and dismissing it clears that flag.
            if (showNotificationsSheet.value) {
                ModalBottomSheet(
                    onDismissRequest = { showNotificationsSheet.value = false },
                    containerColor = LocalAppColors.current.surface
                ) {
                    // The sheet's update entry closes it and opens the Updates sheet.
                    BottomSheetContentLambda(notificationsState, showUpdatesSheet, showNotificationsSheet, 1).invoke(this)
                }
            }
            if (showUpdatesSheet.value) {
                ModalBottomSheet(
                    onDismissRequest = { showUpdatesSheet.value = false },
                    containerColor = LocalAppColors.current.surface
                ) {
                    // Receives the visible flag so the sheet content can close itself.
                    UpdatesSheetContent(
                        context = context,
                        viewModel = updateViewModel,
                        state = updateState,
                        visible = showUpdatesSheet
                    )
                }
            }
            if (showComingSoonSheet.value) {
                ModalBottomSheet(
                    onDismissRequest = { showComingSoonSheet.value = false },
                    containerColor = LocalAppColors.current.surface
                ) {
                    ComingSoonSheetContent()
                }
            }
        }

        /**
         * Writes an int count, then for each trigger its URI string and descendants flag, which is
         * the exact layout that deserializeUris reads. An empty set becomes an empty array.
         */
        fun serializeTriggers(triggers: Set<ContentUriTrigger>): ByteArray {
            if (triggers.isEmpty()) return ByteArray(0)

            val buffer = ByteArrayOutputStream()
            buffer.use {
                val outputStream = ObjectOutputStream(it)
                outputStream.use {
                    outputStream.writeInt(triggers.size)
                    triggers.forEach { trigger ->
                        outputStream.writeUTF(trigger.uri.toString())
                        outputStream.writeBoolean(trigger.isTriggeredForDescendants)
                    }
                }
            }
            // Read after both use blocks have closed the streams, so ObjectOutputStream has
            // flushed its buffered data into the buffer.
            return buffer.toByteArray()
        }
    }
}
