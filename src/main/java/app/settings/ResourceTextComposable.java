/*
 * Composable content that shows the contacts-limit message. It formats the contacts_max_reached
 * string resource with the captured count, then hands the text, the state's text colour and the
 * body text style to U1_2.b.
 */
package app.settings;

import androidx.compose.ui.text.TextStyle;

import G.U1_2;

import androidx.compose.runtime.Composer;

import O1.ComposeFactory;

import app.ui.theme.AppTypography;
import app.ui.theme.RideColors;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResourceTextComposable implements Function2 {
    /**
     * count is the only format argument and is boxed into a one-element Object array.
     */
    public final long count;
    public final RideColors state;

    public ResourceTextComposable(long count, RideColors state) {
        this.count = count;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The usual skip rule applies: when the low two bits are 2 and the composer is skipping,
        // the resource is not formatted again and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String message = ComposeFactory.formatResource(
                    R.string.contacts_max_reached, new Object[]{count}, composer);
            TextStyle bodyStyle = AppTypography.bodyStyle;
            U1_2.b(
                    message,
                    null,
                    state.textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodyStyle,
                    composer,
                    0,
                    0,
                    65530);
        }
        return Unit.INSTANCE;
    }
}
