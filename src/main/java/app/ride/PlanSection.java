package app.ride;

import app.schedule.p_2;
import app.enums.a_2;

/** One planning section, with its label. */
public enum PlanSection {
    // Values
    RouteCoverage("Route"),
    Maps("Maps"),
    Fuel("Fuel"),
    Safety("Safety"),
    Daylight("Daylight");

    private static final a_2 ENTRIES = p_2.G(values());

    // Constructor
    private PlanSection(String label) {
        // The label can differ from the constant name: RouteCoverage is labelled "Route".
        this.label = label;
    }

    private final String label;
}
