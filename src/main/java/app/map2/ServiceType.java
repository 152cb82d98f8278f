/*
 * Six service categories, with cached Kotlin entries and a Companion field pointing at the shared
 * CategoryLookup instance.
 */
package app.map2;

import kotlin.enums.EnumEntries;

public enum ServiceType {
    FUEL,
    FOOD,
    STAY,
    MECHANIC,
    ATM,
    HOSPITAL;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final CategoryLookup Companion = CategoryLookup.INSTANCE;

    public static EnumEntries getEntries() {
        return ServiceType.$ENTRIES;
    }

    ServiceType() {
    }
}
