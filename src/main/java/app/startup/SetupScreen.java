/*
 * Three possible setup screens, in declared order HOME, WELCOME, RESUME_SETUP; $ENTRIES caches
 * them.
 */
package app.startup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetupScreen {
    HOME,
    WELCOME,
    RESUME_SETUP;

    private static final EnumEntries<SetupScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());

    SetupScreen() {
    }
}
