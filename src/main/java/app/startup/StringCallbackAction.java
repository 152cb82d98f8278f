package app.startup;

import app.core.UnitValue;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

public final class StringCallbackAction implements NoArgFunction {
    public final int $switch_field;
    public final OneArgFunction $onOptionClick;
    public final String $option;

    public StringCallbackAction(int i, String str, OneArgFunction onOptionClick) {
        this.$switch_field = i;
        this.$onOptionClick = onOptionClick;
        this.$option = str;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Both branches pass the stored option to the callback once and return Unit, so the switch
        // value never changes behaviour.
        switch (this.$switch_field) {
            case 0:
                this.$onOptionClick.invoke(this.$option);
                return UnitValue.INSTANCE;
            default:
                this.$onOptionClick.invoke(this.$option);
                return UnitValue.INSTANCE;
        }
    }
}
