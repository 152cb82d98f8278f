/*
 * Renders the hero area at the top of a screen from a HeroState. HeroContent picks one of three
 * renderings. It shows a photo with gradient overlays for Traced and Schematic, HeroSchematic for
 * Flagged, and a drawn spark background for Empty. Every variant clips to the given shape, which
 * defaults to defaultPadding.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.ahead.HeroFocus
import app.ahead.HeroState
import app.ride.ui2.PhotoImage
import app.ride.ui.schematic.HeroSchematic
import app.ui.theme.LocalAppColors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Only the top corners are rounded (16dp), so the hero sits flush against content below it.
 */
val defaultPadding = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

/**
 * Fallback hero with no image: a surface-coloured box with a fan of lines drawn near its bottom.
 */
@Composable
fun HeroBackground(
    modifier: Modifier,
    shape: Shape
) {
    val colors = LocalAppColors.current

    // Clipping comes before drawBehind, so the surface fill follows the shape's rounded corners.
    Box(
        modifier = modifier
            .clip(shape)
            .drawBehind { drawRect(colors.surface) },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // Simplified brake spark effect - centered and fewer sparks
                    val centerX = size.width * 0.55f // Center-ish
                    // The fan's origin sits at 84% of the height, 55% across, in pixels of the
                    // drawing area.
                    val baseY = size.height * 0.84f

                    // Draw only a few clean sparks
                    val sparkCount = 5

                    // With 5 sparks the centre offset is 2, so angles run -114, -102, -90, -78 and
                    // -66 degrees; -90 points straight up, because sin(-90°) = -1 and y grows
                    // downward.
                    repeat(sparkCount) { index ->
                        val angle = -90f + (index - (sparkCount - 1) / 2f) * 12f // Fan out from center
                        val radians = angle * (PI.toFloat() / 180f)
                        // Lengths grow with index, from 80 px for the leftmost spark to 120 px for
                        // the rightmost, so the fan is not symmetric. The stroke width below
                        // checks index == sparkCount / 2, which is 2 by integer division, so only
                        // the middle spark is drawn thicker.
                        val length = 80f + index * 10f // Slightly varying lengths

                        // The end point is the polar offset from the origin. For index 2,
                        // cos(-90°) = 0 and sin(-90°) = -1, so it ends 100 px straight above the
                        // origin.
                        val endX = centerX + cos(radians) * length
                        val endY = baseY + sin(radians) * length

                        // Draw spark with gradient (bright at origin, fading at end)
                        drawLine(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colors.kumo.copy(alpha = 0.9f),
                                    colors.kumo.copy(alpha = 0.5f),
                                    Color.Transparent
                                ),
                                start = Offset(centerX, baseY),
                                end = Offset(endX, endY)
                            ),
                            start = Offset(centerX, baseY),
                            end = Offset(endX, endY),
                            strokeWidth = if (index == sparkCount / 2) 2.5f else 1.8f,
                            cap = StrokeCap.Round
                        )
                    }
                }
        )
    }
}


/**
 * Layers a photo with two gradients; children of the Box draw in order, so each gradient covers
 * the one before.
 */
@Composable
fun HeroOverlay(
    imageRes: Int,
    focus: HeroFocus,
    description: String,
    modifier: Modifier,
    shape: Shape
) {
    // The example focus (0.5, 0.5) gives bias (0, 0), centring the crop, and (0, 1) gives (-1, 1),
    // pinning it to the start and bottom edges.
    val colors = LocalAppColors.current

    Box(
        modifier = modifier.clip(shape)
    ) {
        // The focus point is given in 0..1 and mapped to a -1..1 bias
        PhotoImage(
            DrawablePhoto(imageRes),
            description,
            Modifier.matchParentSize(),
            shape,
            alignment = BiasAlignment(focus.x * 2f - 1f, focus.y * 2f - 1f)
        )
        // The top half stays clear. Below it the background colour fades in to 55% alpha at 82%
        // height and 88% at the bottom, so text laid over the lower hero stays readable.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.5f to Color.Transparent,
                        0.82f to colors.background.copy(alpha = 0.55f),
                        1f to colors.background.copy(alpha = 0.88f)
                    )
                )
        )
        // A faint accent tint over the bottom 30%, drawn on top of the darker scrim.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0.7f to Color.Transparent,
                        1f to colors.accent.copy(alpha = 0.1f)
                    )
                )
        )
    }
}
/**
 * Traced and Schematic take the same photo path. For Flagged, the traced flag picks the
 * SchematicMode passed to HeroSchematic.
 */
@Composable
fun HeroContent(
    hero: HeroState,
    modifier: Modifier,
    shape: Shape = defaultPadding
) {
    when (hero) {
        is HeroState.Traced -> HeroOverlay(hero.imageRes, hero.focus, hero.description, modifier, shape)
        is HeroState.Schematic -> HeroOverlay(hero.imageRes, hero.focus, hero.description, modifier, shape)
        is HeroState.Flagged -> HeroSchematic(
            hero.outline,
            if (hero.traced) SchematicMode.Traced else SchematicMode.Schematic,
            modifier,
            shape
        )
        HeroState.Empty -> HeroBackground(modifier, shape)
    }
}
