/*
 * Eight settings sections; ENTRIES holds their entries, built from values() in declaration order.
 */
package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsSection {
    Contacts,
    Sos,
    LocationShare,
    Privacy,
    Maps,
    Notifications,
    Updates,
    About;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
