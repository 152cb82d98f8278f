/*
 * Three modes of the auth flow: creating an account, signing in, or adding a contact.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMode {
    CREATE,
    SIGN_IN,
    ADD_CONTACT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
