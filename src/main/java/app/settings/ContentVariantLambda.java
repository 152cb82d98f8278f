/*
 * Renders one of two fixed pieces of UI as a Compose content lambda: kind 0 draws the content
 * placeholder, and any other kind draws the primary button with default arguments.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import app.navigation.RideUiKt;

import app.ui.components.PrimaryButton;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentVariantLambda implements Function2 {
    public static final ContentVariantLambda primary = new ContentVariantLambda(0);
    public static final ContentVariantLambda secondary = new ContentVariantLambda(1);
    public final int kind;

    public ContentVariantLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped when the low two bits of the changed mask equal 2 and the composer
        // allows skipping; otherwise the branch for kind is composed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (kind) {
                case 0:
                    RideUiKt.ContentPlaceholder(0, composer);
                    return Unit.INSTANCE;
                default:
                    PrimaryButton.drawPrimaryButton(null, 0L, composer, 0);
                    return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
