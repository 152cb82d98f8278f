/*
 * Sorts trip stops by their order value ascending; compareValues puts a null before any number.
 */
package app.ride;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator implements Comparator<TripStop> {

    public ScoreComparator() {
    }

    @Override
    public int compare(TripStop tripStop, TripStop tripStop2) {
        return ComparisonsKt.compareValues(tripStop.getOrder(), tripStop2.getOrder());
    }
}
