/*
 * Sorts RideTaste values by declaration position, so reordering the enum's constants changes the
 * sort order.
 */
package app.ride;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RouteStyleComparator implements Comparator<RideTaste> {

    public RouteStyleComparator() {
    }

    @Override
    public int compare(RideTaste rideTaste, RideTaste rideTaste2) {
        return ComparisonsKt.compareValues(rideTaste.ordinal(), rideTaste2.ordinal());
    }
}
