/*
 * Steps of the simpler phone flow: phone entry, code entry, name, done.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInStep {
    PHONE,
    CODE,
    NAME,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
