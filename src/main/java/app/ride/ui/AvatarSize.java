/*
 * Four avatar sizes, each carrying a fixed diameter; getDiameter returns the stored value
 * unchanged, for example 40.0 for Medium.
 */
package app.ride.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AvatarSize {
    Small(28.0f),
    Medium(40.0f),
    Large(64.0f),
    XLarge(76.8f);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float diameter;

    private AvatarSize(float diameter) {
        this.diameter = diameter;
    }

    public final float getDiameter() {
        return this.diameter;
    }
}
