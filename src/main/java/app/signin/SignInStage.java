/*
 * Stages of the account flow: choosing a method, primary and second contact verification, then
 * NAME and DONE.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInStage {
    METHOD,
    PRIMARY_CODE,
    PRIMARY_EMAIL_SENT,
    SECOND_PROMPT,
    SECOND_CODE,
    SECOND_EMAIL_SENT,
    NAME,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
