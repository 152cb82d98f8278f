/*
 * Open state of a context menu, carrying the long offset at which it opens. The constructor throws
 * IllegalStateException when g_2.x rejects the offset. Equality compares offsets through f_2.b.
 */
package app.contextmenu;

import app.auth.ui.f_2;
import app.auth.ui.g_2;

public final class ContextMenuStateOpen extends ContextMenuState {
    public final long offset;

    public ContextMenuStateOpen(long offset) {
        super();
        this.offset = offset;
        // The check runs after the field is set, but the throw means a rejected instance never
        // reaches the caller.
        if (!g_2.x(offset)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextMenuStateOpen)) {
            return false;
        }
        long otherOffset = ((ContextMenuStateOpen) other).offset;
        return f_2.b(this.offset, otherOffset);
    }

    @Override
    public final int hashCode() {
        long value = this.offset;
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + f_2.j(this.offset) + ")";
    }
}
