/*
 * Builds, once when the class loads, a lookup array indexed by PermissionGroup ordinal. It holds a
 * case number for each constant, from 1 for Storage to 8 for ShareLocation, in declaration order.
 */
package app.settings;

// Maps PermissionGroup ordinals to switch case indices.
public abstract class SettingTypeSwitchMap {
    public static final int[] $SwitchMap$app$settings$PermissionGroup;

    static {
        // The array is sized by values().length so every ordinal has a slot; any slot that is
        // never set stays 0.
        int[] ordinals = new int[PermissionGroup.values().length];
        // Each assignment has its own try block, so a NoSuchFieldError for one constant leaves
        // only that constant's slot at 0.
        try {
            ordinals[PermissionGroup.Storage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.Contacts.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Privacy has ordinal 2, so ordinals[2] becomes 3.
            ordinals[PermissionGroup.Privacy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.About.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.Sos.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.Notifications.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.Updates.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PermissionGroup.ShareLocation.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$PermissionGroup = ordinals;
    }
}
