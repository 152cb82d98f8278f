/*
 * Zero-argument handler that passes a captured option string to the onOptionClick callback and
 * returns Unit.
 */
package app.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int $switch_field;
    public final Function1 $onOptionClick;
    public final String $option;

    /**
     * The constructor order is selector, option, callback, which differs from the field
     * declarations.
     */
    public StringCallbackAction(int i, String str, Function1 onOptionClick) {
        this.$switch_field = i;
        this.$onOptionClick = onOptionClick;
        this.$option = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 and default make the identical call, so the selector never changes the outcome.
        switch (this.$switch_field) {
            case 0:
                this.$onOptionClick.invoke(this.$option);
                return Unit.INSTANCE;
            default:
                this.$onOptionClick.invoke(this.$option);
                return Unit.INSTANCE;
        }
    }
}
