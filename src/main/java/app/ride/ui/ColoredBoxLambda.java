package app.ride.ui;

import G.IconComposables;
import K.Composer;
import W.Modifier;
import W.ModifierCompanion;
import X3.AppDimens;
import X3.RideColors;
import j0.ModifierHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Unlike its sibling lambdas, this one reads the changed value as any Number and uses it to decide
 * whether to skip.
 */
public final class ColoredBoxLambda implements Function2 {
    public final boolean highlighted;
    public final RideColors colors;
    public final ModifierHolder modifier;

    public ColoredBoxLambda(boolean highlighted, RideColors colors, ModifierHolder modifier) {
        this.highlighted = highlighted;
        this.colors = colors;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Skips only when the low two bits equal 2 and the composer reports skipping. With 6 it
        // skips; with 5 or 7 it renders.
        if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color = this.highlighted ? this.colors.highlightColor : this.colors.normalColor;
            Modifier boxModifier = androidx.compose.foundation.layout.c_2.i(ModifierCompanion.INSTANCE, AppDimens.iconSize);
            IconComposables.Icon(this.modifier, null, boxModifier, color, composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
