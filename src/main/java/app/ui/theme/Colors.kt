/*
 * Defines the app's colour tokens and delivers them to Compose. AppColors takes a set of
 * constructor colours, and every member in its body is a getter that reads one of those colours,
 * or a fixed literal, on each access. A scheme built with other constructor values therefore
 * changes every name derived from them. AppTheme() puts a scheme into LocalAppColors and feeds the
 * same values into a material3 light scheme. Composables read it back through AppTheme.colors,
 * RideTheme.colors or the local itself, while Palette reads DefaultAppColors directly and ignores
 * whatever AppTheme was given.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's one colour scheme: dark text on a light background, one accent colour.
 * The screens read it through [LocalAppColors] (also known as [LocalRideColors], [AppTheme.colors]).
 * Several names are kept for the same role because the screens use them all.
 */
class AppColors(
    val background: Color = Color(0xFFF7F7F5),
    val surface: Color = Color(0xFFFFFFFF),
    val surfaceVariant: Color = Color(0xFFF0F0EC),
    val accent: Color = Color(0xFFE8590C),
    val onAccent: Color = Color.White,
    val textPrimary: Color = Color(0xFF1B1B1F),
    val textSecondary: Color = Color(0xFF5C5F66),
    val textTertiary: Color = Color(0xFF868A92),
    val textDisabled: Color = Color(0xFFB5B8BE),
    val border: Color = Color(0xFFDEDFE2),
    val success: Color = Color(0xFF2B8A3E),
    val warning: Color = Color(0xFFE67700),
    val danger: Color = Color(0xFFC92A2A),
    val link: Color = Color(0xFF1864AB),
) {
    val info: Color get() = link
    /**
     * backgroundTop and backdrop are fixed literals that are not derived from the constructor
     * values, so they stay the same in every AppColors instance.
     */
    val backgroundTop: Color get() = Color(0xFFFFF4EC)
    val backdrop: Color get() = Color(0xFF000000)
    val fieldBackground: Color get() = surface
    val fieldText: Color get() = textPrimary
    val hintText: Color get() = textTertiary
    val titleText: Color get() = textPrimary
    val note: Color get() = textSecondary
    val cursor: Color get() = accent
    val selected: Color get() = accent
    val onSelected: Color get() = onAccent
    val onIdentity: Color get() = onAccent
    val placeholder: Color get() = surfaceVariant
    /**
     * iconTint is declared further down. This works because both are getters with no backing
     * field, resolved at each read rather than at construction.
     */
    val icon: Color get() = iconTint
    val bg: Color get() = background
    val text2: Color get() = textSecondary
    val inputText: Color get() = textPrimary
    // Text
    val text: Color get() = textPrimary
    val title: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val onSurface: Color get() = textPrimary
    val sheetText: Color get() = textPrimary
    val subtitle: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val onSurfaceVariant: Color get() = textSecondary
    val labelColor: Color get() = textSecondary
    val iconTint: Color get() = textSecondary
    val iconColor: Color get() = textSecondary
    val muted: Color get() = textTertiary
    val mutedText: Color get() = textTertiary
    val textMuted: Color get() = textTertiary
    val textFaint: Color get() = textTertiary
    val hint: Color get() = textTertiary
    val subtle: Color get() = textTertiary
    val kumo: Color get() = textTertiary
    val inactive: Color get() = textTertiary
    /**
     * Fixes the JVM getter name to getContentColor for Java callers.
     */
    @get:JvmName("getContentColor")
    val contentColor: Color get() = textPrimary
    val textColor: Color get() = textPrimary

    // Surfaces
    val card: Color get() = surface
    val cardBackground: Color get() = surface
    val sheetBackground: Color get() = surface
    val barBackground: Color get() = surface
    val headerBackground: Color get() = background
    val surfaceAlt: Color get() = surfaceVariant
    val altContainer: Color get() = surfaceVariant
    val onAltContainer: Color get() = textPrimary
    val avatarBackground: Color get() = surfaceVariant
    val onAvatar: Color get() = textPrimary
    val track: Color get() = surfaceVariant
    val scrim: Color get() = surface
    val disabledContainer: Color get() = surfaceVariant
    val disabledContent: Color get() = textDisabled

    // Lines
    val outline: Color get() = border
    val divider: Color get() = border
    val handle: Color get() = border
    val outlinedContent: Color get() = textPrimary

    // Accent
    val primary: Color get() = accent
    val onPrimary: Color get() = onAccent
    val secondary: Color get() = link
    val tertiary: Color get() = textTertiary
    val highlight: Color get() = accent
    val active: Color get() = accent
    val live: Color get() = accent
    val route: Color get() = link
    val badge: Color get() = accent
    val onBadge: Color get() = onAccent
    val badgeBackground: Color get() = accent
    val badgeContent: Color get() = onAccent
    val styledContainer: Color get() = accent
    val onStyledContainer: Color get() = onAccent

    // Status
    val positive: Color get() = success
    val healthy: Color get() = success
    val verified: Color get() = success
    /**
     * A fixed white, not onAccent, so it does not follow an onAccent passed to the constructor.
     */
    val onWarning: Color get() = Color.White
    val error: Color get() = danger
    val critical: Color get() = danger
}

/** The one scheme of the app. */
val DefaultAppColors = AppColors()

/** Same class under the names the screens use. */
typealias RideColors = AppColors
typealias ColorsHolder = AppColors

/**
 * Static local: reads outside any provider get DefaultAppColors, and providing a different
 * instance recomposes the whole provided subtree rather than only the readers.
 */
val LocalAppColors = staticCompositionLocalOf { DefaultAppColors }
/**
 * Returns the very same local object, so providing LocalAppColors also serves readers of
 * LocalRideColors.
 */
val LocalRideColors get() = LocalAppColors

/** Holder of the colour local (some screens read it from here). */
object ThemeLocals {
    /**
     * Fully qualified because inside this object a bare LocalAppColors would name this property
     * itself and recurse on every read.
     */
    val LocalAppColors get() = app.ui.theme.LocalAppColors
    val localColors get() = app.ui.theme.LocalAppColors
}

/** Fixed colours, for places outside composition. */
object Palette {
    /**
     * Reads DefaultAppColors, not the composition local, so these values ignore any colors passed
     * to AppTheme().
     */
    val accent: Color get() = DefaultAppColors.accent
    val error: Color get() = DefaultAppColors.danger
    val warning: Color get() = DefaultAppColors.warning
    val success: Color get() = DefaultAppColors.success
}

/** Accessors in the style of MaterialTheme. */
object AppTheme {
    /**
     * Read-only composable getter: it can only be called during composition, and it returns
     * whatever the nearest AppTheme() provided, or DefaultAppColors when there is none.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val typography: AppTypography get() = AppTypography
    val shapes: AppShapes get() = AppShapes
}

object RideTheme {
    val colors: AppColors
        /**
         * Same lookup as AppTheme.colors, so both give the same instance within one composition.
         */
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val typography: AppTypography get() = AppTypography
}

/** Provides the app colours and a matching material3 scheme to [content]. */
@Composable
fun AppTheme(colors: AppColors = DefaultAppColors, content: @Composable () -> Unit) {
    // Roles not passed here keep material3's light defaults, so material components may show
    // colours that are not in AppColors.
    val scheme = androidx.compose.material3.lightColorScheme(
        primary = colors.accent,
        onPrimary = colors.onAccent,
        secondary = colors.link,
        background = colors.background,
        onBackground = colors.textPrimary,
        surface = colors.surface,
        onSurface = colors.textPrimary,
        surfaceVariant = colors.surfaceVariant,
        onSurfaceVariant = colors.textSecondary,
        outline = colors.border,
        error = colors.danger,
    )
    // The provider wraps MaterialTheme, so content sees both the app local and the material scheme
    // built from the same instance.
    CompositionLocalProvider(LocalAppColors provides colors) {
        androidx.compose.material3.MaterialTheme(colorScheme = scheme, content = content)
    }
}

/** Base class of the named button styles in app.style. */
open class BaseStyle
