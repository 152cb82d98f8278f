/*
 * Draws an icon sized to AppDimens.iconSize and tinted with the highlight color when highlighted
 * is true, or the normal color otherwise, unless Compose reports that the call can be skipped.
 */
package app.ride.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.theme.AppDimens;
import app.ui.theme.AppColors;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredBoxLambda implements Function2 {
    public final boolean highlighted;
    public final AppColors colors;
    /**
     * Despite its name, this holds the ImageVector drawn as the icon.
     */
    public final ImageVector modifier;

    public ColoredBoxLambda(boolean highlighted, AppColors colors, ImageVector modifier) {
        this.highlighted = highlighted;
        this.colors = colors;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // is redrawn; for example flags 6 give 6 & 3 = 2, so with skipping on the group is
        // skipped.
        if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color = this.highlighted ? this.colors.highlightColor : this.colors.normalColor;
            Modifier boxModifier = androidx.compose.foundation.layout.SizeKt.size(Modifier.Companion, AppDimens.iconSize);
            IconKt.Icon(this.modifier, null, boxModifier, color, composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
