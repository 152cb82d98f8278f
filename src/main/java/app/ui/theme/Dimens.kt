/*
 * Holds the fixed layout sizes: spacing steps, control and icon sizes, and corner shapes, each as
 * a dp value or Shape in a singleton object. Many names share a value, but each is its own
 * literal, so changing one leaves the others alone. The top-level vals and small holder objects
 * are getters that read through to those objects. The exceptions are StackSmall, StackMedium and
 * TopBarDimens, which write their literals out again.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing scale (4 dp steps). */
object AppSpacing {
    /**
     * tight is the one value below 4 dp.
     */
    val tight: Dp = 2.dp
    val xSmall: Dp = 4.dp
    val xs: Dp = 4.dp
    val extraSmall: Dp = 4.dp
    val tinySpacing: Dp = 4.dp
    val textGap: Dp = 4.dp
    val iconGap: Dp = 8.dp
    val sm: Dp = 8.dp
    val small: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val itemGap: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val item: Dp = 8.dp
    val sheetItemGap: Dp = 8.dp
    val barVerticalPadding: Dp = 8.dp
    val md: Dp = 12.dp
    val medium: Dp = 12.dp
    val mediumSpacing: Dp = 12.dp
    val mediumPadding: Dp = 12.dp
    val cardPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val screen: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val screenHorizontal: Dp = 16.dp
    val sheetEdgePadding: Dp = 16.dp
    val lg: Dp = 16.dp
    val large: Dp = 16.dp
    val largePadding: Dp = 16.dp
    val sectionGap: Dp = 24.dp
    val section: Dp = 24.dp
    val xl: Dp = 24.dp
    val xLarge: Dp = 24.dp
    val screenBottom: Dp = 24.dp
    val badge: Dp = 24.dp
    val iconBox: Dp = 40.dp
    val xxLarge: Dp = 32.dp
    val emptyPadding: Dp = 32.dp
    val hero: Dp = 48.dp
    /**
     * Puts 2 dp between children and centres the group vertically when the parent has height to
     * spare.
     */
    val tabItemArrangement: Arrangement.Vertical = Arrangement.spacedBy(2.dp, androidx.compose.ui.Alignment.CenterVertically)
}

/**
 * Each access returns the AppSpacing object itself, so Spacing.small, RideSpacing.small and
 * AppSpacing.small are one and the same value.
 */
val Spacing: AppSpacing get() = AppSpacing
val RideSpacing: AppSpacing get() = AppSpacing
val SpacingLarge: Dp get() = AppSpacing.large
/**
 * These two are literals, not reads of AppSpacing.small (8 dp) and AppSpacing.medium (12 dp), so
 * editing those fields does not change them.
 */
val StackSmall: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
val StackMedium: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(12.dp)

/** Sizes of controls, icons and lines. */
object AppDimens {
    // Half a dp: at density 2.0 this is one pixel.
    val hairline: Dp = 0.5.dp
    val borderWidth: Dp = 1.dp
    val border: Dp = 1.dp
    val outlineWidth: Dp = 1.dp
    val dividerThickness: Dp = 1.dp
    val tinySpacing: Dp = 4.dp
    val spaceXs: Dp = 4.dp
    val gap: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val innerPadding: Dp = 8.dp
    val indicatorSize: Dp = 8.dp
    val spaceMd: Dp = 12.dp
    val rowPadding: Dp = 12.dp
    val cardPadding: Dp = 16.dp
    val outerPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val spaceLg: Dp = 16.dp
    val iconSmall: Dp = 16.dp
    val smallIcon: Dp = 16.dp
    val smallIconSize: Dp = 16.dp
    val verifiedBadge: Dp = 16.dp
    val iconSize: Dp = 20.dp
    val icon: Dp = 20.dp
    val warningIconSize: Dp = 20.dp
    val progressSize: Dp = 20.dp
    val iconMedium: Dp = 24.dp
    val tabIconSize: Dp = 24.dp
    val iconButton: Dp = 40.dp
    val iconButtonSize: Dp = 40.dp
    val blockHeight: Dp = 16.dp
    val controlHeight: Dp = 48.dp
    val buttonMinHeight: Dp = 48.dp
    val touchTarget: Dp = 48.dp
    val rowHeight: Dp = 56.dp
    val linkRowHeight: Dp = 48.dp
    val tabMinHeight: Dp = 56.dp
    val headerHeight: Dp = 56.dp
    val cardMinHeight: Dp = 72.dp
}

val Dimens: AppDimens get() = AppDimens
val RideDimens: AppDimens get() = AppDimens
val RideSizes: AppDimens get() = AppDimens
val Sizes: AppDimens get() = AppDimens

/**
 * Getters that read AppDimens at each access, so they follow any edit there.
 */
val BorderWidth: Dp get() = AppDimens.borderWidth
val ScreenPadding: Dp get() = AppDimens.screenPadding
val TopBarHeight: Dp get() = AppDimens.headerHeight
val IconSize: Dp get() = AppDimens.iconSize

object AppTokens {
    /**
     * Inside this object these members shadow the top-level vals of the same names; each one reads
     * AppDimens directly.
     */
    val ScreenPadding: Dp get() = AppDimens.screenPadding
    val CardPadding: Dp get() = AppDimens.cardPadding
    val IconSize: Dp get() = AppDimens.iconSize
    val BorderWidth: Dp get() = AppDimens.borderWidth
}

object AppBorders {
    val width: Dp get() = AppDimens.borderWidth
}

object TopBarDimens {
    /**
     * A literal, separate from AppDimens.headerHeight, which TopBarHeight follows. Both are 56 dp,
     * but editing one does not move the other.
     */
    val height: Dp = 56.dp
    val actionSize: Dp = 40.dp
}

object SheetDimens {
    val listMaxHeight: Dp = 360.dp
}

/** Corner shapes. */
object AppShapes {
    val small: Shape = RoundedCornerShape(8.dp)
    val chip: Shape = RoundedCornerShape(8.dp)
    val thumbnail: Shape = RoundedCornerShape(8.dp)
    val icon: Shape = RoundedCornerShape(8.dp)
    val field: Shape = RoundedCornerShape(10.dp)
    val control: Shape = RoundedCornerShape(10.dp)
    val option: Shape = RoundedCornerShape(12.dp)
    val item: Shape = RoundedCornerShape(12.dp)
    val button: Shape = RoundedCornerShape(12.dp)
    val medium: Shape = RoundedCornerShape(12.dp)
    val placeholder: Shape = RoundedCornerShape(12.dp)
    val card: Shape = RoundedCornerShape(16.dp)
    val panel: Shape = RoundedCornerShape(16.dp)
    val large: Shape = RoundedCornerShape(20.dp)
    /**
     * Only the top two corners are rounded; the bottom two stay square.
     */
    val sheet: Shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    /**
     * An Int argument is a percentage: 50 percent of the shorter side rounds each end fully, so a
     * 40 dp tall chip gets 20 dp corners.
     */
    val pill: Shape = RoundedCornerShape(50)
    val dot: Shape = CircleShape
}

val Shapes: AppShapes get() = AppShapes
val RideShapes: AppShapes get() = AppShapes
val Corners: AppShapes get() = AppShapes
/**
 * Reads AppShapes.card at each access, giving 16 dp corners.
 */
val CardShape: Shape get() = AppShapes.card
