package app.settings;

import K.Composer;

import app.navigation.RideUiKt;

import g3.PrimaryButton;

import m5.Function2;

import Y4.Unit;

/**
 * Two shared instances. primary draws the content placeholder and secondary draws the primary
 * button.
 */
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
        // When no input changed and the composer is skipping, the group is skipped and nothing is
        // drawn.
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
