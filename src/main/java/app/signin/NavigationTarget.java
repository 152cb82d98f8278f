/*
 * Three navigation destinations after sign-in: none, home, or account setup.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationTarget {
    NONE,
    HOME,
    ACCOUNT_SETUP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
