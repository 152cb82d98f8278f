/*
 * Five planning sections, each holding a display label in a private field. Only RouteCoverage's
 * label, "Route", differs from its constant name.
 */
package app.ride;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/** One planning section, with its label. */
public enum PlanSection {
    // Values
    RouteCoverage("Route"),
    Maps("Maps"),
    Fuel("Fuel"),
    Safety("Safety"),
    Daylight("Daylight");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    // Constructor
    private PlanSection(String label) {
        this.label = label;
    }

    private final String label;
}
