/*
 * Supplies factory functions that return composable lambdas for slots: a caption for an animated
 * message, and wrappers that receive the field's inner content and draw around it. Both cell
 * decorations lay six equal-width boxes in a row, fill each with the matching character of code
 * and highlight the box at code.length. They then overlay the inner content, centered, on top of
 * the cells. The hint wrapper shows a placeholder under the inner content while the given text is
 * empty.
 */
package app.ride.ui

import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.RideColors
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixraren.app.R

// Slot lambdas for text fields and animated messages.

fun animatedMessageText(message: String, colors: RideColors): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(text = message, color = colors.textSecondary, style = AppTypography.caption)
}

// Draws six code cells over the hidden inner text field; the cell at the
// current input position gets the primary border colour.
fun codeCellsDecoration(code: String, colors: RideColors): @Composable (inner: @Composable () -> Unit) -> Unit =
    { inner ->
        Box(modifier = Modifier.fillMaxWidth()) {
            // Each cell has weight 1f, so the six cells split the width left after the
            // AppSpacing.small gaps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                verticalAlignment = Alignment.Top,
            ) {
                for (index in 0 until 6) {
                    // getOrNull turns positions past the end of code into an empty cell instead of
                    // throwing.
                    val digit = code.getOrNull(index)?.toString() ?: ""
                    // Example: code "12" fills cells 0 and 1, highlights cell 2 and leaves cells 3
                    // to 5 empty. Once code has six or more characters, no index equals its
                    // length, so no cell is highlighted and characters past the sixth are not
                    // shown.
                    val isCurrent = index == code.length
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp)
                            .border(
                                AppDimens.borderWidth,
                                if (isCurrent) colors.primary else colors.outline,
                                AppShapes.medium,
                            )
                            .background(colors.surface, AppShapes.medium),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = digit,
                            color = colors.textPrimary,
                            style = AppTypography.headline.copy(fontSize = 22.sp),
                        )
                    }
                }
            }
            // matchParentSize makes the overlay as large as the cell row without adding to its
            // size, so the inner content is centered over the cells rather than placed beside
            // them.
            Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                inner()
            }
        }
    }

// Shows a hint text while the field is empty.
fun hintDecoration(text: String, colors: RideColors): @Composable (inner: @Composable () -> Unit) -> Unit =
    { inner ->
        Box(modifier = Modifier) {
            // The placeholder comes from a string resource; the text argument only decides whether
            // it is shown.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(R.string.text_field_placeholder),
                    color = colors.textTertiary,
                    style = AppTypography.body,
                )
            }
            // The inner content is drawn after the placeholder, so it stacks above it in the Box.
            inner()
        }
    }

// Same six code cells as codeCellsDecoration, with a fixed 8 dp gap.
fun codeFieldDecoration(code: String, colors: RideColors): @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(modifier = Modifier.fillMaxWidth()) {
            // Unlike codeCellsDecoration, the gap is a fixed 8 dp rather than the theme spacing;
            // the cell loop and overlay below work the same way.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (index in 0 until 6) {
                    val digit = code.getOrNull(index)?.toString() ?: ""
                    // The highlighted cell is the next input position, and no cell is highlighted
                    // at six or more characters.
                    val isCurrent = index == code.length
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp)
                            .border(
                                AppDimens.borderWidth,
                                if (isCurrent) colors.primary else colors.outline,
                                AppShapes.medium,
                            )
                            .background(colors.surface, AppShapes.medium),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = digit,
                            color = colors.textPrimary,
                            style = AppTypography.headline.copy(fontSize = 22.sp),
                        )
                    }
                }
            }
            Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                innerTextField()
            }
        }
    }
