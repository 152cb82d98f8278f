/*
 * Composable that draws a vertical haze gradient inside a box, aligned by W.b_2.b, covering the
 * full width and 46% of the height. Its alpha animates over 450 ms with fast-out-slow-in easing,
 * and a remembered GraphicsScaleAction applies it as the graphicsLayer block. Both exit paths
 * register a SkyHazeRestartLambda so the composition can rerun SkyHaze with the same arguments.
 */
package app.route;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.lifecycle.Q_2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class SkyHazeOverlay {
    /**
     * Base color for all three gradient stops.
     */
    public static final long skyHazeColor = ColorKt.Color(4279706415L);

    // Fades a haze gradient in while both flags are set and skips drawing once it is fully transparent.
    public static final void SkyHaze(boolean visible, boolean highlighted, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
        composer.startRestartGroup(-1168880157);
        int dirty;
        // Slots of changed are 6 for the box scope, 0x30 for visible and 0x180 for highlighted.
        // When a slot is 0, composer.changed decides which flag is set: the higher one (4, 32,
        // 256) if the value changed, the lower one (2, 16, 128) if not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(visible) ? 32 : 16;
        }
        // Drawing is skipped only when the masked bits equal 146 and composer.getSkipping() allows it.
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(highlighted) ? 256 : 128) : dirty) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            State alpha = androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(visible && highlighted ? 1.0F : 0.0F, androidx.compose.animation.core.AnimationSpecKt.tween(450, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 0.0F, "skyHaze", null, composer, 3120, 20);
            // This early exit closes the restart group itself and registers its own restart
            // lambda, so no Box is composed while the alpha is 0 or below.
            if (((Number) alpha.getValue()).floatValue() <= 0.0F) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new SkyHazeRestartLambda(visible, highlighted, changed, 0));
                }
                return;
            }
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(
                    boxScope.align(androidx.compose.ui.Modifier.Companion, W.b_2.b), 1.0F), 0.46F);
            composer.startReplaceGroup(-768157489);
            boolean alphaChanged = composer.changed(alpha);
            Object remembered = composer.rememberedValue();
            // The layer block is rebuilt only when the alpha state object changes or nothing has
            // been remembered yet. Otherwise recompositions reuse the same GraphicsScaleAction.
            if (alphaChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new GraphicsScaleAction(alpha, 0);
                composer.updateRememberedValue(remembered);
            }
            kotlin.jvm.functions.Function1 layerBlock = (kotlin.jvm.functions.Function1) remembered;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier layered = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(modifier, layerBlock);
            kotlin.Pair[] stops = new kotlin.Pair[3];
            Float start = 0.0F;
            long baseColor = SkyHazeOverlay.skyHazeColor;
            // Stops sit at 0, 0.55 and 1. The first two pass the base color through d0.v_2.b with
            // 0.85 and 0.45, and the last uses d0.v_2.f.
            long startColor = d0.v_2.b(0.85F, baseColor);
            d0.v_2 startValue = new d0.v_2(startColor);
            stops[0] = new kotlin.Pair(start, startValue);
            Float middle = 0.55F;
            long middleColor = d0.v_2.b(0.45F, baseColor);
            d0.v_2 middleValue = new d0.v_2(middleColor);
            stops[1] = new kotlin.Pair(middle, middleValue);
            Float end = 1.0F;
            long endColor = d0.v_2.f;
            d0.v_2 endValue = new d0.v_2(endColor);
            stops[2] = new kotlin.Pair(end, endValue);
            // Q_2.d turns the three stops into the brush. The background is drawn with a rectangle
            // shape at full opacity, on top of the faded layer.
            androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.foundation.BackgroundKt.background(layered, Q_2.d(stops), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SkyHazeRestartLambda(visible, highlighted, changed, 1));
        }
    }
}
