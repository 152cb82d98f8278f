/*
 * Eight permission groups; ENTRIES holds their entries, built from values() in declaration order.
 */
package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionGroup {
    Storage,
    Contacts,
    Privacy,
    About,
    Sos,
    Notifications,
    Updates,
    ShareLocation;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
