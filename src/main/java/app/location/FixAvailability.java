/*
 * Five states a location fix can be in, from available through services off to permission missing
 * or blocked.
 */
package app.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * State of location fixes.
 */
public enum FixAvailability {
    Available,
    NoFixYet,
    ServicesOff,
    PermissionMissing,
    PermissionBlocked;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    FixAvailability() {
    }
}
