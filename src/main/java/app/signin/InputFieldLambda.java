/*
 * Builds a text field for Compose in two kinds. Kind 0 draws a material3 TextField styled from the
 * captured AppColors. Its text is label, its edits go to onTextChange, and its keyboard action
 * runs onValueChange through a remembered ActionHandler. Kind 1 wraps a kind-0 instance with the
 * same captures in AuthScreensKt.ContentBox, so the field appears inside that box.
 */
package app.signin;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import app.auth.ui.AuthScreensKt;
import app.ride.ui.TextFieldSlotLambda;
import androidx.compose.runtime.internal.ComposableLambda;
import composable.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import material.FieldColors;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import sos.ActionHandler;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldKt;
import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

public final class InputFieldLambda implements Function2 {
    public final int kind;
    public final AppColors style;
    /**
     * Not the text-change callback: it is wrapped in an ActionHandler and run as the keyboard
     * action.
     */
    public final Function0 onValueChange;
    public final String label;
    /**
     * Passed in the TextField argument that takes text edits.
     */
    public final Function1 onTextChange;

    public InputFieldLambda(AppColors colors, Function0 function0, String str, Function1 function1, int i) {
        this.kind = i;
        this.style = colors;
        this.onValueChange = function0;
        this.label = str;
        this.onTextChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        AppColors style = this.style;
                        // Body typography with only the color replaced by style.textColor; the
                        // other arguments and the closing mask are passed as given.
                        TextStyle mergeTextStyle = TextStyle.copy(AppTypography.body, style.textColor, 0L, null, null, 0L, null, 0L, null, null, 16777214);
                        // Field colors come from the card container color of the same palette.
                        FieldColors fieldColors = new FieldColors(style.cardContainerColor);
                        KeyboardOptions keyboardOptions = new KeyboardOptions(2, 0, 7, 118);
                        // The replace group brackets the remembered handler so its slot keeps a
                        // fixed place in the composition.
                        composer.startReplaceGroup(-1994472032);
                        Function0 onValueChange = this.onValueChange;
                        boolean changed = composer.changed(onValueChange);
                        Object rememberedValue = composer.rememberedValue();
                        // The handler is rebuilt only when onValueChange is a different object
                        // than at the last composition, or when nothing is remembered yet (the
                        // EMPTY marker). Otherwise the cached handler is reused, keeping the
                        // keyboard actions stable.
                        if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                            rememberedValue = new ActionHandler(onValueChange, 6);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function1 onAction = (Function1) rememberedValue;
                        composer.endReplaceGroup(false);
                        KeyboardActions keyboardActions = new KeyboardActions(onAction, null, 62);
                        FillElement fillElement = SizeKt.FillWholeMaxWidth;
                        String str = this.label;
                        // rememberLambda with a fixed key keeps one slot lambda across
                        // recompositions; the slot lambda captures label and style.
                        ComposableLambda slot = ComposableLambdas.rememberLambda(-826844157, new TextFieldSlotLambda(str, style, 2), composer);
                        TextFieldKt.TextField(str, this.onTextChange, fillElement, false, false, mergeTextStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, fieldColors, slot, composer,
                                102236544, 196608, 15896);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        String str = this.label;
                        Function1 onTextChange = this.onTextChange;
                        // Kind 1 constructs a new kind-0 InputFieldLambda from its own fields and
                        // remembers it as the box content, so both kinds share one field
                        // implementation.
                        AuthScreensKt.ContentBox(null, ComposableLambdas.rememberLambda(152012678, new InputFieldLambda(this.style, this.onValueChange, str, onTextChange, 0), composer2), composer2, 48, 1);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
