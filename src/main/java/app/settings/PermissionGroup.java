package app.settings;

import app.enums.EnumEntries;
import app.schedule.RideScreens;

/**
 * SettingTypeSwitchMap looks these constants up by name and numbers them in this declaration
 * order.
 */
public enum PermissionGroup {
    Storage,
    Contacts,
    Privacy,
    About,
    Sos,
    Notifications,
    Updates,
    ShareLocation;

    private static final EnumEntries ENTRIES = RideScreens.enumEntries(values());
}
