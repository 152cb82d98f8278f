package app.route;

import K.a1;
import K.u0_2;

import androidx.lifecycle.Q_2;

import d0.N_2;

public abstract class SkyHazeOverlay {
    public static final long skyHazeColor = N_2.d(4279706415L);

    // Fades a haze gradient in while both flags are set and skips drawing once it is fully transparent.
    public static final void SkyHaze(boolean visible, boolean highlighted, K.p_2 composer, int changed) {
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        composer.U(-1168880157);
        int dirty;
        // Each parameter has its own bit field: 6 for the box scope, 0x30 for visible and 0x180
        // for highlighted. The bit set in each field records whether the composer saw that value
        // change.
        if ((changed & 6) == 0) {
            dirty = (composer.g(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(visible) ? 32 : 16;
        }
        // Drawing is skipped only when the masked bits equal 146 and composer.z() allows it.
        if ((((changed & 0x180) == 0 ? dirty | (composer.h(highlighted) ? 256 : 128) : dirty) & 0x93) == 146 && composer.z()) {
            composer.M();
        } else {
            // The target is 1 only while both flags are set. Otherwise it animates towards 0.
            a1 alpha = n.g_2.a(visible && highlighted ? 1.0F : 0.0F, n.d_2.m(450, 0, null, 6), "skyHaze", composer, 3120, 20);
            // The early return still registers a restart lambda, so a later change of the flags
            // can bring the haze back.
            if (((Number) alpha.getValue()).floatValue() <= 0.0F) {
                u0_2 scope = composer.t();
                if (scope != null) {
                    scope.d = new SkyHazeRestartLambda(visible, highlighted, changed, 0);
                }
                return;
            }
            W.q_2 modifier = androidx.compose.foundation.layout.c_2.c(boxScope.a(W.n_2.a, W.b_2.b)
                    .f(androidx.compose.foundation.layout.c_2.a), 0.46F);
            composer.S(-768157489);
            boolean alphaChanged = composer.g(alpha);
            Object remembered = composer.I();
            // The layer block is rebuilt only when the alpha object changes or nothing has been
            // remembered yet.
            if (alphaChanged || remembered == K.l_2.a) {
                remembered = new GraphicsScaleAction(alpha, 0);
                composer.c0(remembered);
            }
            kotlin.jvm.functions.Function1 layerBlock = (kotlin.jvm.functions.Function1) remembered;
            composer.q(false);
            W.q_2 layered = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock);
            // Stops at 0, 0.55 and 1. The first two come from skyHazeColor with 0.85 and 0.45, and
            // the last is d0.v_2.f.
            kotlin.Pair[] stops = new kotlin.Pair[3];
            Float start = 0.0F;
            long baseColor = SkyHazeOverlay.skyHazeColor;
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
            s.o_2.a(androidx.compose.foundation.a_2.a(layered, Q_2.d(stops)), composer, 0);
        }
        u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SkyHazeRestartLambda(visible, highlighted, changed, 1);
        }
    }
}
