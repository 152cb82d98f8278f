/*
 * Draws a full-width sheet panel that stacks an optional drag handle, an optional title, the
 * caller's content and an optional footer, with a fixed gap between whichever of them are present.
 * The panel's measured height is passed back in dp through a callback.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/**
 * Width of the drag handle bar.
 */
private val ButtonSize = 40.dp
/**
 * Height of the drag handle bar; half of it is the corner radius, so a 4 dp bar gets 2 dp corners
 * and fully rounded ends.
 */
private val ButtonGap = 4.dp


@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    onHeightChanged: ((Dp) -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = LocalAppColors.current
    // Turns the pixel height from onSizeChanged into dp.
    val density = LocalDensity.current
    // onSizeChanged sits before the navigation-bar and edge padding, so the height it reports
    // includes them; it fires again on each size change, and nothing is sent when the callback is
    // null.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(colors.sheetBackground, AppShapes.sheet)
            // Reports the measured height in dp
            .onSizeChanged { size -> onHeightChanged?.invoke(with(density) { size.height.toDp() }) }
            .navigationBarsPadding()
            .padding(horizontal = AppSpacing.sheetEdgePadding)
            .padding(bottom = AppSpacing.sheetEdgePadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sheetItemGap)
    ) {
        // enabled only decides whether the drag handle is shown; the title, content and footer are
        // drawn either way.
        if (enabled) {
            // Centred drag handle
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.sheetItemGap),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(ButtonSize)
                        .height(ButtonGap)
                        .background(colors.handle, RoundedCornerShape(ButtonGap / 2))
                )
            }
        }
        // A null title adds no child, so no extra gap appears.
        text?.let {
            Text(
                text = it,
                color = colors.sheetText,
                style = AppTypography.title
            )
        }
        content()
        if (footer != null) {
            footer()
        }
    }
}
