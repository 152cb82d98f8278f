/*
 * Immutable holder for the five long-encoded colors a context menu uses: background, text, icon,
 * and separate text and icon colors for disabled items. ContextMenuContent.Content passes one
 * instance to every entry it renders. equals, hashCode and toString each cover all five fields, so
 * two holders built from the same five values compare equal.
 */
package app.contextmenu;

import d0.v_2;

import o.p0_2;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * Parameters run background, text, icon, disabledText, disabledIcon. This differs from the
     * field declaration order, so callers must pass the values positionally in this order.
     */
    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) other;
        // Fields are checked in constructor order and the first mismatch returns false. The result
        // of the last check, on disabledIconColor, is therefore the overall answer.
        if (!v_2.c(this.backgroundColor, contextMenuColors.backgroundColor)) {
            return false;
        }
        if (!v_2.c(this.textColor, contextMenuColors.textColor)) {
            return false;
        }
        if (!v_2.c(this.iconColor, contextMenuColors.iconColor)) {
            return false;
        }
        if (!v_2.c(this.disabledTextColor, contextMenuColors.disabledTextColor)) {
            return false;
        }
        return v_2.c(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in the order background, text, icon,
        // disabledText. disabledIconColor's Long.hashCode is added last, outside the chain.
        return Long.hashCode(this.disabledIconColor) + androidx.fragment.app.v_2.e(androidx.fragment.app.v_2.e(androidx.fragment.app.v_2.e(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        // Output reads "ContextMenuColors(backgroundColor=…, textColor=…, …, disabledIconColor=…)"
        // in constructor order and is closed with ')'.
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        p0_2.g(this.backgroundColor, ", textColor=", sb);
        p0_2.g(this.textColor, ", iconColor=", sb);
        p0_2.g(this.iconColor, ", disabledTextColor=", sb);
        p0_2.g(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) v_2.i(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
