/*
 * Lists seven failure kinds that the account sign-in state can hold. AuthEventCollector stores one
 * of them by calling SignInViewModel.toAuthError.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthError {
    INVALID_NUMBER,
    INVALID_EMAIL,
    WRONG_CODE,
    TOO_MANY,
    NETWORK,
    COLLISION,
    EMAIL_SEND_FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
