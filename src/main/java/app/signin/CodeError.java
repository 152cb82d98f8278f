/*
 * Four failure kinds for the code step, numbered by StepErrorSwitchMaps' second table.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CodeError {
    INVALID_NUMBER,
    WRONG_CODE,
    TOO_MANY,
    NETWORK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
