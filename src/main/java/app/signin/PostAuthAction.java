/*
 * Where to go once sign-in reaches DONE: home, or on to account setup. NavigationTargetLambda
 * dispatches on this value.
 */
package app.signin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PostAuthAction {
    HOME,
    CONTINUE_SETUP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
