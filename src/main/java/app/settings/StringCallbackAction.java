/*
 * Click action that hands a captured string to a StringSink through accept. Both kinds behave the
 * same, and the value is passed exactly as it was captured.
 */
package app.settings;

import app.view.StringSink;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final StringSink target;
    public final String value;

    public StringCallbackAction(StringSink target, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                target.accept(value);
                return Unit.INSTANCE;
            default:
                target.accept(value);
                return Unit.INSTANCE;
        }
    }
}
