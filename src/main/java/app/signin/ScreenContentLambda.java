/*
 * Draws AuthScreensKt.LabeledTextField with the captured title, action callback and back callback,
 * as composable content. Kind 0 passes one string resource, the value 6 and the title typography.
 * Any other kind passes a different resource, the value 4 and the body typography.
 */
package app.signin;

import kotlin.Unit;
import app.auth.ui.AuthScreensKt;
import app.ui.theme.AppTypography;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Function1 onAction;
    public final Function0 onBack;

    public ScreenContentLambda(String str, Function1 function1, Function0 function0, int i) {
        this.kind = i;
        this.title = str;
        this.onAction = function1;
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The body is skipped when the low two bits of the flag equal 2 and the composer
                // allows skipping. For example, a flag of 6 gives 6 & 3 = 2, which skips, while a
                // flag of 1 gives 1, which draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AuthScreensKt.LabeledTextField(this.title, this.onAction, androidx.compose.ui.res.StringResources_androidKt.stringResource(2131623963, composer, 0), 6, AppTypography.title, this.onBack, composer, 27648);
                } else {
                    composer.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    AuthScreensKt.LabeledTextField(this.title, this.onAction, androidx.compose.ui.res.StringResources_androidKt.stringResource(2131623980, composer2, 0), 4, AppTypography.body, this.onBack, composer2, 27648);
                } else {
                    composer2.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
