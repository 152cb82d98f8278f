package app.map2;

import kotlin.enums.EnumEntries;

/**
 * Two outcomes; code switching on ordinals depends on this order.
 */
public enum ConfirmStatus {
    CONFIRMED,
    CLOSED;

    private static final EnumEntries $ENTRIES = c.p_2.G(values());

    ConfirmStatus() {
    }
}
