package app.settings;

import app.enums.EnumEntries;
import app.schedule.RideScreens;

/**
 * ENTRIES is built from values() once, so it follows declaration order.
 */
public enum SettingsSection {
    Contacts,
    Sos,
    LocationShare,
    Privacy,
    Maps,
    Notifications,
    Updates,
    About;

    private static final EnumEntries ENTRIES = RideScreens.enumEntries(values());
}
