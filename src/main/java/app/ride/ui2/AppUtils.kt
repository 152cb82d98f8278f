/*
 * Gathers shared helpers for the app's Compose UI and data code: outlined icon vectors cached in
 * top-level fields, packing of text units into Long bits, span and line-height helpers for text,
 * list and Result helpers, navigation builders that clear transitions, and small composables for
 * banners, progress bars, gauges, photos and selection handles. Each icon builder defined here
 * fills its cache field on the first call and returns that same ImageVector on later calls.
 * Selection handles flow from SelectionHandleAnchor through HandlePopup into SelectionHandleGlyph,
 * which draws a bitmap that createHandleBitmap keeps in a shared cache. The file-level suppression
 * lets the code reach internal library members such as Result.Failure, ListBuilder and
 * HandleImageCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ride.ui2

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas as GraphicsCanvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.update.UpdateManifest
import app.map2.ServiceType
import app.ui.icons.mechanicIcon
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import app.ui.icons.atmIcon
import app.ui.icons.stayIcon
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.Locale
import kotlin.collections.builders.ListBuilder
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import app.ui.icons.photoPlaceholderIcon
import org.json.JSONObject
import app.ride.ui.FilePhoto
import app.ride.ui.NoPhoto
import app.ride.ui.PhotoSource
import app.ride.ui.ResourcePhoto
import rules.MatchRule
import rules.MatchTarget
import androidx.compose.foundation.text.selection.OffsetProvider as HandleOffsetSource
import androidx.compose.foundation.text.selection.HandlePositionProvider as HandlePopupPositioner
import androidx.compose.foundation.text.selection.HandleHeight as handleGlyphHeight
import androidx.compose.foundation.text.selection.HandleWidth as handleGlyphWidth
import androidx.compose.foundation.text.selection.HandleImageCache
import support.evaluateMatch
import app.ui.icons.hospitalIcon
import app.ui.theme.Dimens
import app.ui.theme.LocalRideColors
import app.ui.theme.RideShapes
import app.ui.theme.RideTypography
import app.ui.theme.Spacing
import app.ui.icons.fuelIcon

/**
 * Memo slots for the icon builders below. Each is null until its function runs once; from then on
 * that function returns the stored vector and skips building the path again.
 */
var keyboardArrowRightIconCache: ImageVector? = null
var exploreIconCache: ImageVector? = null
var infoIconCache: ImageVector? = null
var lockIconCache: ImageVector? = null
var personIconCache: ImageVector? = null
var restaurantIconCache: ImageVector? = null
var warningAmberIconCache: ImageVector? = null

/**
 * Builds the 24 by 24 viewport glyph from two filled subpaths and stores it in
 * restaurantIconCache, so later calls, such as the FOOD case in serviceTypeIcon, cost only a field
 * read.
 */
fun restaurantIcon(): ImageVector {
    restaurantIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.Restaurant",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(16f, 6f)
    path.verticalLineToRelative(8f)
    path.horizontalLineToRelative(3f)
    path.verticalLineToRelative(8f)
    path.horizontalLineToRelative(2f)
    path.lineTo(21f, 2f)
    path.curveToRelative(-2.76f, 0f, -5f, 2.24f, -5f, 4f)
    path.close()
    path.moveTo(11f, 9f)
    path.lineTo(9f, 9f)
    path.lineTo(9f, 2f)
    path.lineTo(7f, 2f)
    path.verticalLineToRelative(7f)
    path.lineTo(5f, 9f)
    path.lineTo(5f, 2f)
    path.lineTo(3f, 2f)
    path.verticalLineToRelative(7f)
    path.curveToRelative(0f, 2.21f, 1.79f, 4f, 4f, 4f)
    path.verticalLineToRelative(9f)
    path.horizontalLineToRelative(2f)
    path.verticalLineToRelative(-9f)
    path.curveToRelative(2.21f, 0f, 4f, -1.79f, 4f, -4f)
    path.lineTo(13f, 2f)
    path.horizontalLineToRelative(-2f)
    path.verticalLineToRelative(7f)
    path.close()
    // addPath takes the accumulated nodes. The black fill is only a base color, because the
    // material Icon composable replaces it with its tint through a color filter.
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { restaurantIconCache = it }
}

/** Packs [value] as an sp text unit. */
fun doubleToPackedSp(value: Double): Long = packTextUnit(value.toFloat(), 0x100000000L)

/** Packs [value] as an sp text unit. */
fun intToPackedSp(value: Int): Long = packTextUnit(value.toFloat(), 0x100000000L)

/**
 * Uses the same caching pattern as restaurantIcon. The outline has four subpaths: an inner
 * triangle, an outer triangle, and two small rectangles for the dot and bar of the exclamation
 * mark. NoticeBanner draws it.
 */
fun warningAmberIcon(): ImageVector {
    warningAmberIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.WarningAmber",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(12f, 5.99f)
    path.lineTo(19.53f, 19f)
    path.lineTo(4.47f, 19f)
    path.lineTo(12f, 5.99f)
    path.moveTo(12f, 2f)
    path.lineTo(1f, 21f)
    path.horizontalLineToRelative(22f)
    path.lineTo(12f, 2f)
    path.close()
    path.moveTo(13f, 16f)
    path.horizontalLineToRelative(-2f)
    path.verticalLineToRelative(2f)
    path.horizontalLineToRelative(2f)
    path.verticalLineToRelative(-2f)
    path.close()
    path.moveTo(13f, 10f)
    path.horizontalLineToRelative(-2f)
    path.verticalLineToRelative(4f)
    path.horizontalLineToRelative(2f)
    path.verticalLineToRelative(-4f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { warningAmberIconCache = it }
}

/**
 * Checks whether the code point's Unicode general category is one of the seven punctuation
 * categories; Character.getType returns an Int, while the constants are Byte, hence toInt. For
 * example, '(' is START_PUNCTUATION and gives true, while '+' is a math symbol and gives false, as
 * do letters and spaces.
 */
fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt()
}

/** True when the unit-type bits of a packed text unit are empty. */
fun isUnspecifiedPacked(packed: Long): Boolean = (packed and 0xff00000000L) == 0L

/** Opens the SMS app with [message] addressed to all [contacts]. */
fun sendSms(context: Context, message: String, contacts: List<String>): Boolean {
    // Strips spaces from each number and joins the numbers with semicolons, so ["12 34", "56"]
    // becomes "1234;56" in the smsto URI. An empty list gives a bare "smsto:" with no recipients.
    val recipients = contacts.joinToString(";") { it.replace(" ", "") }
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipients"))
    // The SMS app reads the prefilled text from the "sms_body" extra.
    intent.putExtra("sms_body", message)
    // NEW_TASK lets startActivity run from a non-Activity context such as an application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Any exception from startActivity, for example when no app handles smsto, becomes a false
    // return instead of propagating. True means only that the activity was launched, not that a
    // message was sent.
    return runCatching { context.startActivity(intent) }.isSuccess
}

/**
 * Returns an immutable list of exactly one element. optimizeReadOnly uses it for one-element
 * inputs.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * With arguments, returns a fixed-size list view over the vararg array via asList. With none,
 * returns the shared empty list.
 */
fun <T> listOfItems(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

/**
 * Evaluates a rule against a target and yields the code from evaluateMatch, or 2 where substituted
 * below. A disabled primary term, or a primary whose scope does not cover the target, yields 2.
 * Any nonzero primary result is returned as is, and only a primary result of 0 goes on to the
 * fallbacks.
 */
fun ruleOutcome(target: MatchTarget, rule: MatchRule): Int {
    if (rule.primary.isDisabled()) {
        return 2
    }
    val primary = rule.primary
    val primaryResult = if (!primary.scope().covers(target)) {
        2
    } else {
        evaluateMatch(target, primary.pattern.compiled())
    }
    if (primaryResult != 0) {
        return primaryResult
    }
    // Fallbacks are tried in order. The first one returning 1 ends with 1, and the first one
    // returning 0 ends with 2; any other result, including the 2 given for an uncovered scope,
    // moves on to the next term. Example: primary 0 with fallbacks giving 2 then 1 returns 1,
    // while primary 0 with a first fallback giving 0 returns 2.
    for (term in rule.fallbacks) {
        val result = if (!term.scope().covers(target)) {
            2
        } else {
            evaluateMatch(target, term.pattern.compiled())
        }
        if (result == 1) {
            return 1
        }
        if (result == 0) {
            return 2
        }
    }
    // Reached when the primary gave 0 and either there are no fallbacks or every fallback gave
    // neither 0 nor 1.
    return 0
}

/**
 * Multiplies the color's own alpha when alpha is a number below 1, so 0.5 applied to a color of
 * alpha 0.8 gives 0.4. NaN and values of 1 or more return the color unchanged.
 */
fun applyAlpha(alpha: Float, color: Color): Color =
    if (!alpha.isNaN() && alpha < 1f) color.copy(alpha = color.alpha * alpha) else color

/**
 * Always returns a new mutable ArrayList. When elements are given, it copies them from the vararg
 * array, so later writes to the list do not touch that array.
 */
fun <T> arrayListOfItems(vararg elements: T): ArrayList<T> =
    if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

/**
 * Builds a nested graph with its own start destination and route. It runs builder on a fresh
 * NavGraphBuilder that shares this builder's navigator provider, then adds the built graph as a
 * destination of the enclosing graph.
 */
fun NavGraphBuilder.nestedNavigation(
    startDestination: String,
    route: String,
    builder: NavGraphBuilder.() -> Unit
) {
    val graphBuilder = NavGraphBuilder(provider, startDestination, route)
    builder.invoke(graphBuilder)
    val graph = graphBuilder.build()
    // Only a Compose nav graph carries these transition fields. Clearing them means the nested
    // graph sets no enter, exit, pop or size animations of its own.
    if (graph is ComposeNavGraphNavigator.ComposeNavGraph) {
        graph.enterTransition = null
        graph.exitTransition = null
        graph.popEnterTransition = null
        graph.popExitTransition = null
        graph.sizeTransform = null
    }
    addDestination(graph)
}

/**
 * Lists of size 0 or 1 are swapped for the shared empty list or a fresh singleton, so the original
 * backing list is no longer referenced. Larger lists are returned as the same object, so later
 * changes to a mutable input stay visible through the result.
 */
fun <T> optimizeReadOnly(list: List<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> singletonListOf(list[0])
    else -> list
}

/** Combines [unitType] bits with the raw bits of [value]. */
fun packTextUnit(value: Float, unitType: Long): Long =
    unitType or (value.toBits().toLong() and 0xffffffffL)

/**
 * Parses an update manifest from JSON text. Any JSON error, including a missing or non-integer
 * versionCode or input that is not an object, makes runCatching yield null.
 */
fun parseUpdateManifest(json: String): UpdateManifest? = runCatching {
    val obj = JSONObject(json)
    val versionCode = obj.getInt("versionCode")
    // A non-positive versionCode rejects the whole manifest. Because runCatching is inline, this
    // bare return null leaves parseUpdateManifest itself.
    if (versionCode <= 0) {
        return null
    }
    // optString gives an empty string for a missing key, so a missing version is blank and rejects
    // the manifest just as an empty one does.
    val version = obj.optString("version")
    if (version.isBlank()) {
        return null
    }
    // A missing or unreadable "available" flag defaults to false.
    val available = obj.optBoolean("available", false)
    // The page link always passes through safeDownloadUrl. A missing page arrives as an empty
    // string and so becomes the fixed fallback link.
    val page = safeDownloadUrl(obj.optString("page"))
    // optDouble yields NaN for a missing or non-numeric sizeMb. NaN, zero and negative sizes
    // become null, so 12.5 stays 12.5 while -1 becomes null.
    val sizeMb = obj.optDouble("sizeMb")
    UpdateManifest(available, versionCode, version, page, if (!sizeMb.isNaN() && sizeMb > 0.0) sizeMb else null)
}.getOrNull()

/**
 * A null or blank path gives NoPhoto. Otherwise the result is a FilePhoto stamped with
 * File.lastModified, which is 0 for a missing file; PhotoImage puts that stamp into its cache
 * keys.
 */
fun photoSourceOf(path: String?): PhotoSource =
    if (path != null && !path.isBlank()) FilePhoto(path, File(path).lastModified()) else NoPhoto

/**
 * Writes one line to standard error with a fixed "SLF4J: " prefix in front of the message.
 */
fun reportError(message: String) {
    System.err.println("SLF4J: $message")
}

/**
 * Prints the message and a marker line to System.err. printStackTrace then sends the trace to
 * standard error as well, so all three parts land on the same stream.
 */
fun reportFailure(message: String, throwable: Throwable) {
    val err = System.err
    err.println(message)
    err.println("Reported exception:")
    throwable.printStackTrace()
}

/**
 * Converts a line height to pixels for a font size that is already in pixels. Sp heights convert
 * directly while fontScale is at most 1.05. Above that, the height is treated as a ratio to the
 * font size, and Em heights are always that ratio. Any other unit, including Unspecified, returns
 * NaN.
 */
fun resolveLineHeightPx(lineHeight: TextUnit, fontSize: Float, density: Density): Float {
    val type = lineHeight.type
    val scale: Float
    if (type == TextUnitType.Sp) {
        // Above the threshold the sp height keeps its proportion to the font. Example: a 20 sp
        // line height against a font that converts back to 14 sp gives a scale of 20 / 14, about
        // 1.43, and the result is 1.43 times fontSize in pixels.
        if (!(density.fontScale > 1.05)) {
            return with(density) { lineHeight.toPx() }
        }
        val fontSizeSp = with(density) { fontSize.toSp() }
        scale = lineHeight.value / fontSizeSp.value
    } else {
        if (type != TextUnitType.Em) {
            return Float.NaN
        }
        // An em line height is a direct multiple of the font size, so 1.5 em on a 40 px font gives
        // 60 px.
        scale = lineHeight.value
    }
    return scale * fontSize
}

/**
 * An Unspecified color adds no span. Otherwise the ARGB color covers the range from start to end,
 * and the exclusive-exclusive flag keeps it from spreading to text inserted at either edge.
 */
fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Sp sizes become an AbsoluteSizeSpan in whole pixels; the false flag means the value is pixels,
 * not dips. Em sizes become a RelativeSizeSpan multiplier, and Unspecified sets no span. Example:
 * 16 sp at density 2 and fontScale 1 rounds to 32 px.
 */
fun setFontSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
    val type = fontSize.type
    if (type == TextUnitType.Sp) {
        spannable.setSpan(
            AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else if (type == TextUnitType.Em) {
        spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Nulls the slot only when index is below the array size, and silently ignores larger indexes. A
 * negative index still reaches the array access and throws.
 */
fun clearAt(index: Int, array: Array<Any?>) {
    if (index < array.size) {
        array[index] = null
    }
}

/**
 * Always throws ArithmeticException. The Nothing return type lets callers use it where a value is
 * expected.
 */
fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Rethrows the stored exception when value is the Result.Failure wrapper that createFailure
 * builds. Any other value, including null, returns normally.
 */
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) throw value.exception
}

/** Keeps [url] only when it is an https link on the vendor's own host. */
fun safeDownloadUrl(url: String): String {
    // A URL that fails to parse yields a null host, as does a URI with no host part, and both fall
    // through to the fixed fallback link.
    val host = runCatching { URI(url).host }.getOrNull()
    if (host != null) {
        val lowerHost = host.lowercase(Locale.ROOT)
        return if (lowerHost != "appvendor.example" && !lowerHost.endsWith(".appvendor.example", false) ||
            !url.startsWith("https://", false)
        ) {
            "https://appvendor.example/download"
        } else {
            url
        }
    }
    return "https://appvendor.example/download"
}

/**
 * Lays out a decorative warning icon beside a title and body on the theme's warning background,
 * all tinted with onWarning, with the body at 85 percent alpha. The icon comes from
 * warningAmberIcon, so every banner reuses one vector.
 */
@Composable
fun NoticeBanner(title: String, body: String, modifier: Modifier = Modifier) {
    val colors = LocalRideColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.warning, RideShapes.card)
            .padding(Dimens.cardPadding)
    ) {
        Icon(
            imageVector = warningAmberIcon(),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSmall),
            tint = colors.onWarning
        )
        Spacer(Modifier.width(11.dp))
        Column {
            Text(
                text = title,
                color = colors.onWarning,
                style = RideTypography.title.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = body,
                color = colors.onWarning.copy(alpha = 0.85f),
                style = RideTypography.body
            )
        }
    }
}

/** Shifts [range] so it stays consistent after the text in [deleted] is removed. */
fun rangeAfterDelete(range: TextRange, deleted: TextRange): TextRange {
    // Works on min and max, so a reversed input range comes back in forward order.
    var start = range.min
    var end = range.max
    // The two ranges overlap only when the deletion starts before the range ends and ends after it
    // starts. Spans that merely touch do not count.
    if (deleted.min < range.max && range.min < deleted.max) {
        if (deleted.min <= range.min && range.max <= deleted.max) {
            // A range that lies wholly inside the deletion collapses to the deletion start. For
            // example, range 3..5 with deleted 2..8 becomes 2..2.
            start = deleted.min
            end = start
        } else if (range.min <= deleted.min && deleted.max <= range.max) {
            // A deletion wholly inside the range shrinks only its end. For example, range 2..10
            // with deleted 4..6 becomes 2..8.
            end -= deleted.length
        } else {
            // Partial overlap. When the deletion begins inside the range, the range is cut to end
            // at the deletion start: range 2..6 with deleted 4..9 gives 2..4. When the deletion
            // begins before the range, the range starts at the deletion start and its end moves
            // back by the deleted length: range 5..9 with deleted 3..7 gives 3..5.
            val deletedStart = deleted.min
            if (start >= deleted.max || deletedStart > start) {
                end = deleted.min
            } else {
                start = deleted.min
                end -= deleted.length
            }
        }
    } else if (end > deleted.min) {
        // With no overlap and the deletion lying before the range, both ends move back by its
        // length, so range 8..10 after deleted 2..5 gives 5..7. A deletion at or after the range
        // end leaves the range unchanged.
        start -= deleted.length
        end -= deleted.length
    }
    return TextRange(start, end)
}

/** Bar filled up to [fraction], split into a first share, a second share and the remainder. */
@Composable
fun StackedProgressBar(
    fraction: Float,
    firstShare: Float,
    modifier: Modifier,
    secondShare: Float,
    height: Dp
) {
    val colors = LocalRideColors.current
    // All inputs are clamped to 0..1. The first share is capped by the filled fraction, the second
    // share by what is left after the first, and any filled amount beyond both becomes the
    // remainder. Example: fraction 0.9, firstShare 0.5 and secondShare 0.3 give first 0.5, second
    // 0.3 and rest 0.1, plus 0.1 unfilled.
    val filled = fraction.coerceIn(0f, 1f)
    val first = min(firstShare.coerceIn(0f, 1f), filled)
    val secondLimit = secondShare.coerceIn(0f, 1f)
    val afterFirst = filled - first
    val second = min(secondLimit, afterFirst)
    val rest = (afterFirst - second).coerceAtLeast(0f)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RideShapes.pill)
            .background(colors.track)
    ) {
        // Segments are weights within one Row, drawn as the remainder in danger color, then second
        // in warning, then first in success, with the unfilled gap last showing the track.
        // Zero-size segments are skipped because Row weights must be positive.
        if (rest > 0f) {
            Box(Modifier.weight(rest).fillMaxHeight(1f).background(colors.danger))
        }
        if (second > 0f) {
            Box(Modifier.weight(second).fillMaxHeight(1f).background(colors.warning))
        }
        if (first > 0f) {
            Box(Modifier.weight(first).fillMaxHeight(1f).background(colors.success))
        }
        if (filled < 1f) {
            Box(Modifier.weight(1f - filled).fillMaxHeight(1f))
        }
    }
}

@Composable
internal fun HandlePopup(
    offsetProvider: HandleOffsetSource,
    handleAlignment: Alignment,
    content: @Composable () -> Unit
) {
    // Places the content in a non-focusable popup positioned from the handle alignment and offset.
    // Clipping is off so the handle can extend past the window edges, and a back press or an
    // outside tap dismisses it.
    val positioner = HandlePopupPositioner(handleAlignment, offsetProvider)
    Popup(
        popupPositionProvider = positioner,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            securePolicy = SecureFlagPolicy.Inherit,
            excludeFromSystemGesture = true,
            clippingEnabled = false
        ),
        content = content
    )
}

@Composable
fun PlaceholderBox(modifier: Modifier, icon: ImageVector, label: String?) {
    val colors = LocalRideColors.current
    // Centers a muted icon on the alternate surface color, with the label below it when the label
    // is non-null. The icon has no content description, so only the label text carries meaning.
    Box(modifier = modifier.background(colors.surfaceAlt), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconMedium),
                tint = colors.textMuted
            )
            if (label != null) {
                Text(
                    text = label,
                    color = colors.textMuted,
                    style = RideTypography.body
                )
            }
        }
    }
}

@Composable
fun RingGauge(
    value: Int,
    progress: Float,
    progressColor: Color,
    unitLabel: String,
    modifier: Modifier = Modifier,
    caption: String? = null,
    size: Dp,
    strokeWidth: Dp,
    valueFontSize: TextUnit,
    unitFontSize: TextUnit
) {
    // Draws a full track circle and a progress arc, both starting at the top (-90 degrees) and
    // running clockwise, then stacks the value, unit label and optional caption in the center.
    // progress is not clamped: 0.25 sweeps 90 degrees, and values above 1 ask for more than 360.
    val colors = LocalRideColors.current
    val trackColor = colors.track
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val stroke = Stroke(width = strokeWidth.toPx())
            drawArc(color = trackColor, startAngle = -90f, sweepAngle = 360f, useCenter = false, style = stroke)
            drawArc(color = progressColor, startAngle = -90f, sweepAngle = 360f * progress, useCenter = false, style = stroke)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = value.toString(),
                color = progressColor,
                style = RideTypography.numeric.copy(fontSize = valueFontSize)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = unitLabel,
                color = colors.textSecondary,
                style = RideTypography.caption.copy(fontSize = unitFontSize, letterSpacing = 0.4.sp)
            )
            if (caption != null) {
                Text(
                    text = caption,
                    color = colors.textSecondary,
                    style = RideTypography.caption
                )
            }
        }
    }
}

@Composable
fun PhotoImage(
    source: PhotoSource,
    contentDescription: String?,
    modifier: Modifier,
    shape: Shape = RideShapes.card,
    placeholderLabel: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center
) {
    // Clips every variant to shape, then picks by source type. NoPhoto shows the placeholder with
    // placeholderLabel, ResourcePhoto paints a drawable resource directly, and FilePhoto loads the
    // file asynchronously through Coil.
    val clippedModifier = modifier.clip(shape)
    when (source) {
        is NoPhoto -> PlaceholderBox(clippedModifier, photoPlaceholderIcon(), placeholderLabel)
        is ResourcePhoto -> Image(
            painter = painterResource(source.resId),
            contentDescription = contentDescription,
            modifier = clippedModifier,
            alignment = alignment,
            contentScale = contentScale
        )
        is FilePhoto -> {
            val path = source.path
            // Keyed by path and modification time so an edited file is reloaded
            val request = ImageRequest.Builder(LocalContext.current)
                .data(File(path))
                .memoryCacheKey(path + "#" + source.lastModified)
                .diskCacheKey(path + "#" + source.lastModified)
                .build()
            // While the image loads, a plain alternate-surface box fills the slot. If loading
            // fails, for example because the file is missing, the placeholder icon shows without a
            // label.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = contentDescription,
                modifier = clippedModifier,
                loading = {
                    Box(Modifier.fillMaxSize().background(LocalRideColors.current.surfaceAlt, shape))
                },
                error = {
                    PlaceholderBox(Modifier.fillMaxSize(), photoPlaceholderIcon(), null)
                },
                alignment = alignment,
                contentScale = contentScale
            )
        }
    }
}

@Composable
internal fun SelectionHandleAnchor(
    offsetProvider: HandleOffsetSource,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    modifier: Modifier
) {
    // A handle points left when it sits at the logical start in LTR (or the end in RTL), unless crossed
    val pointsStart = (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
        (direction == ResolvedTextDirection.Rtl && handlesCrossed)
    // Picks which way the handle points and how the popup aligns to it. Example: the start handle
    // in uncrossed LTR text points left, so it aligns TopRight and its glyph is mirrored; crossing
    // the handles flips both.
    val isLeft = if (isStartHandle) pointsStart else !pointsStart
    val handleAlignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
    val semanticsModifier = modifier.semantics { }
    val viewConfiguration = LocalViewConfiguration.current
    HandlePopup(offsetProvider, handleAlignment) {
        // A specified minTouchTargetSize wins over the platform minimum from the view
        // configuration. Either way, requiredSizeIn keeps the touch area at least that large even
        // though the glyph itself is smaller.
        val touchSize = if (minTouchTargetSize.isSpecified) {
            minTouchTargetSize
        } else {
            viewConfiguration.minimumTouchTargetSize
        }
        SelectionHandleGlyph(
            semanticsModifier.requiredSizeIn(minWidth = touchSize.width, minHeight = touchSize.height),
            { true },
            isLeft
        )
    }
}

@Composable
fun SelectionHandleGlyph(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean) {
    Spacer(
        modifier
            .size(handleGlyphWidth, handleGlyphHeight)
            .drawWithCache {
                // The bitmap is made inside the cache block, so it is rebuilt only when the size
                // changes or state read there changes. Its radius is half the glyph width.
                val handleImage = createHandleBitmap(size.width / 2f)
                onDrawWithContent {
                    drawContent()
                    if (iconVisible()) {
                        // A left-pointing handle reuses the same bitmap, mirrored horizontally
                        // about the center.
                        scale(scaleX = if (isLeft) -1f else 1f, scaleY = 1f) {
                            drawImage(handleImage)
                        }
                    }
                }
            }
    )
}

/** Returns the current id stored under [key] and persists the next one, wrapping to 0. */
fun nextId(database: WorkDatabase, key: String): Int {
    val stored = database.preferenceDao().getLongValue(key)
    // A missing preference counts as 0, so the first call returns 0 and stores 1.
    val currentId = stored?.toInt() ?: 0
    // Once Int.MAX_VALUE is handed out, the stored next id wraps to 0 instead of overflowing to a
    // negative number.
    val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0
    database.preferenceDao().insertPreference(Preference(key, nextId.toLong()))
    return currentId
}

/**
 * Maps each ServiceType to its icon. The when has no else branch, so a new ServiceType constant
 * stops compilation until it gets an icon here.
 */
fun serviceTypeIcon(category: ServiceType): ImageVector = when (category) {
    ServiceType.FUEL -> fuelIcon()
    ServiceType.FOOD -> restaurantIcon()
    ServiceType.STAY -> stayIcon()
    ServiceType.MECHANIC -> mechanicIcon()
    ServiceType.ATM -> atmIcon()
    ServiceType.HOSPITAL -> hospitalIcon()
}

/**
 * Always returns a new mutable ArrayList, copying the vararg elements when there are any.
 */
fun <T> mutableListOfItems(vararg elements: T): ArrayList<T> =
    if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

/**
 * Binary search over the whole list, which must be sorted ascending under compareValues, where
 * null sorts before any value. It returns the index of a match, or -(insertion point + 1) when
 * there is none; with duplicates, any matching index may come back. Example: searching 4 in [1, 3,
 * 5] ends with low 2 and returns -3.
 */
fun <T : Comparable<T>> binarySearchSorted(list: ArrayList<T?>, element: T?): Int {
    val toIndex = list.size
    val size = list.size
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        val comparison = compareValues(list[mid], element)
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Finishes the builder and returns it as a read-only list.
 */
internal fun <E> sealListBuilder(builder: ListBuilder<E>): List<E> = builder.build()

fun NavGraphBuilder.screen(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Registers a composable destination for route through the Compose navigator from this graph's
    // provider and attaches every named argument. All transitions are then cleared, so the
    // destination declares no animations of its own.
    val destinationBuilder = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], route, content)
    for (namedArgument in arguments) {
        destinationBuilder.argument(namedArgument.name, namedArgument.argument)
    }
    destinationBuilder.enterTransition = null
    destinationBuilder.exitTransition = null
    destinationBuilder.popEnterTransition = null
    destinationBuilder.popExitTransition = null
    destinationBuilder.sizeTransform = null
    destination(destinationBuilder)
}

/**
 * Wraps the exception in Result.Failure and returns it untyped, in the form that throwOnFailure
 * recognizes.
 */
fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/** Draws the handle mask into a shared alpha bitmap, reallocating only when it is too small. */
fun CacheDrawScope.createHandleBitmap(radius: Float): ImageBitmap {
    // The edge is twice the radius rounded up, so a radius of 10.3 gives a 22 px square.
    val edge = ceil(radius).toInt() * 2
    var imageBitmap = HandleImageCache.imageBitmap
    var canvas = HandleImageCache.canvas
    var drawScope = HandleImageCache.canvasDrawScope
    // The shared bitmap and canvas are replaced only when missing or smaller than the needed edge
    // in either dimension. A bitmap left by a larger earlier handle is kept, and the mask is drawn
    // into its top-left corner.
    if (imageBitmap == null || canvas == null || edge > imageBitmap.width || edge > imageBitmap.height) {
        imageBitmap = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8)
        HandleImageCache.imageBitmap = imageBitmap
        canvas = GraphicsCanvas(imageBitmap)
        HandleImageCache.canvas = canvas
    }
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        HandleImageCache.canvasDrawScope = drawScope
    }
    // Drawing covers the full size of the shared bitmap, not just the edge, so the clear below
    // also wipes any larger leftover mask.
    drawScope.draw(
        this,
        layoutDirection,
        canvas,
        Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
    ) {
        // Clearing first empties the reused Alpha8 bitmap. A filled square over the top-left
        // quarter plus a full circle then give a round shape with a square top-left corner.
        drawRect(color = Color.Black, size = size, blendMode = BlendMode.Clear)
        drawRect(color = Color(0xFF000000), size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }
    // The returned bitmap is the shared cached object, so the next call draws over it again.
    return imageBitmap
}

/**
 * Starts with room for 10 elements.
 */
internal fun <E> newListBuilder(): ListBuilder<E> = ListBuilder(10)

fun <T> entryPointOf(entryPoint: Class<T>, component: Any): T {
    // Resolves a Hilt entry point. A generated component is cast directly, while a component
    // manager is unwrapped through generatedComponent() and checked again recursively. Anything
    // else throws IllegalStateException naming its class, and Class.cast throws ClassCastException
    // if the component does not implement the entry point.
    if (component is GeneratedComponent) {
        return entryPoint.cast(component)
    }
    if (component !is GeneratedComponentManager<*>) {
        throw IllegalStateException(
            "Given component holder " + component.javaClass.toString() +
                " does not implement " + GeneratedComponent::class.java.toString() +
                " or " + GeneratedComponentManager::class.java.toString()
        )
    }
    return entryPointOf(entryPoint, component.generatedComponent())
}

/** Looks up [name], falling back to the backtick-quoted column name. */
fun columnIndexOf(name: String, cursor: Cursor): Int {
    val index = cursor.getColumnIndex(name)
    if (index >= 0) {
        return index
    }
    val quotedIndex = cursor.getColumnIndex("`$name`")
    // When neither lookup finds the column, the result is -1.
    return if (quotedIndex < 0) -1 else quotedIndex
}

fun requireColumnIndex(name: String, cursor: Cursor): Int {
    // Returns the index from columnIndexOf, or throws IllegalArgumentException listing the
    // cursor's columns. If listing them fails, the list reads "unknown" and the failure is only
    // logged at debug level, so the missing-column error still reaches the caller.
    val index = columnIndexOf(name, cursor)
    if (index >= 0) {
        return index
    }
    val availableColumns = try {
        cursor.columnNames.joinToString()
    } catch (e: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
        "unknown"
    }
    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * Cached like the other icons. The path has an outer circle and an inner circle forming a ring, a
 * four-sided needle through the middle, and a small center dot.
 */
fun exploreIcon(): ImageVector {
    exploreIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.Explore",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(12f, 2f)
    path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
    path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
    path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
    path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
    path.close()
    path.moveTo(12f, 20f)
    path.curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
    path.reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
    path.reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
    path.reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
    path.close()
    path.moveTo(6.5f, 17.5f)
    path.lineToRelative(7.51f, -3.49f)
    path.lineTo(17.5f, 6.5f)
    path.lineTo(9.99f, 9.99f)
    path.lineTo(6.5f, 17.5f)
    path.close()
    path.moveTo(12f, 10.9f)
    path.curveToRelative(0.61f, 0f, 1.1f, 0.49f, 1.1f, 1.1f)
    path.reflectiveCurveToRelative(-0.49f, 1.1f, -1.1f, 1.1f)
    path.reflectiveCurveToRelative(-1.1f, -0.49f, -1.1f, -1.1f)
    path.reflectiveCurveToRelative(0.49f, -1.1f, 1.1f, -1.1f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { exploreIconCache = it }
}

/**
 * Cached like the other icons. Two small rectangles form the dot and stem, followed by the same
 * pair of ring subpaths used in exploreIcon.
 */
fun infoIcon(): ImageVector {
    infoIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.Info",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(11f, 7f)
    path.horizontalLineToRelative(2f)
    path.verticalLineToRelative(2f)
    path.horizontalLineToRelative(-2f)
    path.close()
    path.moveTo(11f, 11f)
    path.horizontalLineToRelative(2f)
    path.verticalLineToRelative(6f)
    path.horizontalLineToRelative(-2f)
    path.close()
    path.moveTo(12f, 2f)
    path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
    path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
    path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
    path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
    path.close()
    path.moveTo(12f, 20f)
    path.curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
    path.reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
    path.reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
    path.reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { infoIconCache = it }
}

fun keyboardArrowRightIcon(): ImageVector {
    keyboardArrowRightIconCache?.let { return it }
    // Unlike the other icons, this one builds its PathNode list directly instead of through
    // PathBuilder. autoMirror is set so the chevron flips in right-to-left layouts.
    val builder = ImageVector.Builder(
        name = "AutoMirrored.Outlined.KeyboardArrowRight",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    )
    val nodes = ArrayList<PathNode>(32)
    nodes.add(PathNode.MoveTo(8.59f, 16.59f))
    nodes.add(PathNode.LineTo(13.17f, 12f))
    nodes.add(PathNode.LineTo(8.59f, 7.41f))
    nodes.add(PathNode.LineTo(10f, 6f))
    nodes.add(PathNode.RelativeLineTo(6f, 6f))
    nodes.add(PathNode.RelativeLineTo(-6f, 6f))
    nodes.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
    nodes.add(PathNode.Close)
    builder.addPath(pathData = nodes, fill = SolidColor(Color.Black))
    return builder.build().also { keyboardArrowRightIconCache = it }
}

/**
 * Returns -1 for an empty list.
 */
fun lastIndexIn(list: List<*>): Int = list.size - 1

/**
 * Cached like the other icons. The subpaths trace the body with its shackle, the opening inside
 * the shackle, the inner body area, and the round keyhole.
 */
fun lockIcon(): ImageVector {
    lockIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.Lock",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(18f, 8f)
    path.horizontalLineToRelative(-1f)
    path.lineTo(17f, 6f)
    path.curveToRelative(0f, -2.76f, -2.24f, -5f, -5f, -5f)
    path.reflectiveCurveTo(7f, 3.24f, 7f, 6f)
    path.verticalLineToRelative(2f)
    path.lineTo(6f, 8f)
    path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
    path.verticalLineToRelative(10f)
    path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
    path.horizontalLineToRelative(12f)
    path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
    path.lineTo(20f, 10f)
    path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
    path.close()
    path.moveTo(9f, 6f)
    path.curveToRelative(0f, -1.66f, 1.34f, -3f, 3f, -3f)
    path.reflectiveCurveToRelative(3f, 1.34f, 3f, 3f)
    path.verticalLineToRelative(2f)
    path.lineTo(9f, 8f)
    path.lineTo(9f, 6f)
    path.close()
    path.moveTo(18f, 20f)
    path.lineTo(6f, 20f)
    path.lineTo(6f, 10f)
    path.horizontalLineToRelative(12f)
    path.verticalLineToRelative(10f)
    path.close()
    path.moveTo(12f, 17f)
    path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
    path.reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
    path.reflectiveCurveToRelative(-2f, 0.9f, -2f, 2f)
    path.reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { lockIconCache = it }
}

/**
 * Cached like the other icons, but the path relies on moveToRelative from the current point, so
 * the order of commands matters. After the head circle returns to (12, 6), moveToRelative(0, 10)
 * lands at (12, 16). After the shoulder curve returns there, moveToRelative(0, -12) lands at (12,
 * 4), where the outer head outline starts.
 */
fun personIcon(): ImageVector {
    personIconCache?.let { return it }
    val builder = ImageVector.Builder(
        name = "Outlined.Person",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val path = PathBuilder()
    path.moveTo(12f, 6f)
    path.curveToRelative(1.1f, 0f, 2f, 0.9f, 2f, 2f)
    path.reflectiveCurveToRelative(-0.9f, 2f, -2f, 2f)
    path.reflectiveCurveToRelative(-2f, -0.9f, -2f, -2f)
    path.reflectiveCurveToRelative(0.9f, -2f, 2f, -2f)
    path.moveToRelative(0f, 10f)
    path.curveToRelative(2.7f, 0f, 5.8f, 1.29f, 6f, 2f)
    path.lineTo(6f, 18f)
    path.curveToRelative(0.23f, -0.72f, 3.31f, -2f, 6f, -2f)
    path.moveToRelative(0f, -12f)
    path.curveTo(9.79f, 4f, 8f, 5.79f, 8f, 8f)
    path.reflectiveCurveToRelative(1.79f, 4f, 4f, 4f)
    path.reflectiveCurveToRelative(4f, -1.79f, 4f, -4f)
    path.reflectiveCurveToRelative(-1.79f, -4f, -4f, -4f)
    path.close()
    path.moveTo(12f, 14f)
    path.curveToRelative(-2.67f, 0f, -8f, 1.34f, -8f, 4f)
    path.verticalLineToRelative(2f)
    path.horizontalLineToRelative(16f)
    path.verticalLineToRelative(-2f)
    path.curveToRelative(0f, -2.66f, -5.33f, -4f, -8f, -4f)
    path.close()
    builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
    return builder.build().also { personIconCache = it }
}
