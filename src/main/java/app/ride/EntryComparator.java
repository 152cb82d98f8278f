/*
 * Sorts fuel stops by their along-km value, smallest first.
 */
package app.ride;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EntryComparator implements Comparator<RouteSegments.FuelStop> {

    public EntryComparator() {
    }

    @Override
    public int compare(RouteSegments.FuelStop fuelStop, RouteSegments.FuelStop fuelStop2) {
        // compareValues boxes both values and puts a null before any non-null value.
        return ComparisonsKt.compareValues(fuelStop.getAlongKm(), fuelStop2.getAlongKm());
    }
}
