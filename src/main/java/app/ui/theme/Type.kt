/*
 * Builds the app's text styles once from a single helper and exposes them in AppTypography under
 * many names. style() fixes the font family to AppFonts.body and turns plain numbers into sp, so
 * each entry is one call, such as size 16, weight SemiBold, line height 22. Aliases hold the same
 * TextStyle instance as their source, so editing the source changes every alias. The top-level
 * vals read through to the object on each access.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** Font families (the system sans-serif; the app ships no font files). */
object AppFonts {
    val body: FontFamily = FontFamily.SansSerif
    val display: FontFamily = FontFamily.SansSerif
    val highlight: FontFamily = FontFamily.SansSerif
    val mono: FontFamily = FontFamily.Monospace
}

/**
 * lineHeight defaults to size + 6, so size 14 gives 20 sp. letterSpacing is in sp, not em.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6, letterSpacing: Double = 0.0) =
    TextStyle(
        fontFamily = AppFonts.body,
        fontSize = size.sp,
        fontWeight = weight,
        lineHeight = lineHeight.sp,
        letterSpacing = letterSpacing.sp,
    )

/** Text styles, sized after the material3 type scale. */
object AppTypography {
    // @JvmField lets Java read these as static fields without a getter. The object initialises its
    // fields top to bottom, so an alias must sit below the style it copies, or it would read null.
    @JvmField val display: TextStyle = style(32, FontWeight.Bold, 40)
    @JvmField val h1: TextStyle = style(28, FontWeight.Bold, 36)
    @JvmField val headline: TextStyle = style(24, FontWeight.SemiBold, 32)
    @JvmField val headlineSmall: TextStyle = headline
    @JvmField val titleLarge: TextStyle = style(22, FontWeight.SemiBold, 28)
    @JvmField val title: TextStyle = style(18, FontWeight.SemiBold, 24)
    @JvmField val titleStyle: TextStyle = title
    @JvmField val emptyTitle: TextStyle = title
    @JvmField val sectionHeader: TextStyle = style(16, FontWeight.SemiBold, 22)
    @JvmField val rowTitle: TextStyle = style(16, FontWeight.Medium, 22)
    @JvmField val statValue: TextStyle = style(22, FontWeight.Bold, 28)
    @JvmField val value: TextStyle = statValue
    @JvmField val numeric: TextStyle = statValue
    @JvmField val body: TextStyle = style(16, FontWeight.Normal, 24)
    @JvmField val bodyStyle: TextStyle = body
    @JvmField val input: TextStyle = body
    @JvmField val bodyStrong: TextStyle = style(16, FontWeight.SemiBold, 24)
    @JvmField val bodyMedium: TextStyle = style(14, FontWeight.Normal, 20)
    @JvmField val detail: TextStyle = bodyMedium
    // copy keeps bodyMedium's 14 sp size and 20 sp line height, changing only the weight and
    // adding an underline.
    @JvmField val link: TextStyle = bodyMedium.copy(fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline)
    @JvmField val label: TextStyle = style(14, FontWeight.Medium, 20, 0.1)
    @JvmField val labelLarge: TextStyle = label
    @JvmField val buttonLabel: TextStyle = label
    @JvmField val labelMedium: TextStyle = style(12, FontWeight.Medium, 16, 0.5)
    @JvmField val tabLabel: TextStyle = labelMedium
    @JvmField val statLabel: TextStyle = labelMedium
    @JvmField val caption: TextStyle = style(12, FontWeight.Normal, 16, 0.4)
    @JvmField val small: TextStyle = caption
    @JvmField val badge: TextStyle = style(11, FontWeight.SemiBold, 16, 0.5)
    @JvmField val badgeText: TextStyle = badge
    @JvmField val overline: TextStyle = style(11, FontWeight.SemiBold, 16, 1.0)
    @JvmField val avatar: TextStyle = style(16, FontWeight.Bold, 20)
}

/** Other names the screens use for the same styles. */
val RideTypography: AppTypography get() = AppTypography
val AppType: AppTypography get() = AppTypography
val Typography: AppTypography get() = AppTypography
val AppTextStyles: AppTypography get() = AppTypography

/**
 * These read AppTypography at each access.
 */
val TitleStyle: TextStyle get() = AppTypography.title
val LabelStyle: TextStyle get() = AppTypography.label
val CaptionStyle: TextStyle get() = AppTypography.caption
val Hanken: TextStyle get() = AppTypography.body
