/*
 * Three outcomes for a failed code send: an invalid number, too many requests, or anything else.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SendCodeError {
    INVALID_NUMBER,
    TOO_MANY_REQUESTS,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
