package app.map2;

import kotlin.enums.EnumEntries;

/**
 * Three badge states; getEntries returns the list built once at class init.
 */
public enum ConfirmBadge {
    NONE,
    CONFIRMED,
    FADED;

    private static final EnumEntries $ENTRIES = c.p_2.G(values());

    public static EnumEntries getEntries() {
        return ConfirmBadge.$ENTRIES;
    }

    ConfirmBadge() {
    }
}
