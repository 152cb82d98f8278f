package app.map2;

import kotlin.enums.EnumEntries;

public enum ServiceType {
    FUEL,
    FOOD,
    STAY,
    MECHANIC,
    ATM,
    HOSPITAL;

    /**
     * Built once at class init from values(); getEntries returns this same instance.
     */
    private static final EnumEntries $ENTRIES = c.p_2.G(values());
    public static final CategoryLookup Companion = new CategoryLookup();

    public static EnumEntries getEntries() {
        return ServiceType.$ENTRIES;
    }

    ServiceType() {
    }
}
