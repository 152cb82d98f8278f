/*
 * Holds the state, result and label of a suspended call; invokeSuspend stores the result, sets the
 * label's sign bit, and re-enters c.g_2.y with this continuation.
 */
package app.contextmenu;

import p0.C_2;

public final class ContextMenuContinuation extends f5.c_2 {
    public C_2 state;
    public Object result;
    public int label;

    public ContextMenuContinuation(d5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return c.g_2.y(null, this);
    }
}
