/*
 * Orders SearchResult objects by distanceKm, ascending, with the variant deciding where results
 * without a distance go.
 */
package app.geo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ValueOrderComparator implements Comparator {
    public final int variant;

    public ValueOrderComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // Results without a distance sort last
                Integer num = ((SearchResult) first).distanceKm;
                // E.g. 3 km against a missing distance compares 3 with Integer.MAX_VALUE and gives
                // a negative result; a real distance of Integer.MAX_VALUE ties with a missing one.
                int i = num != null ? num.intValue() : Integer.MAX_VALUE;
                Integer num2 = ((SearchResult) second).distanceKm;
                return ComparisonsKt.compareValues(i, num2 != null ? num2.intValue() : Integer.MAX_VALUE);
            case 1:
                // Kotlin's compareValues ranks null below any value, so here results without a
                // distance come first; every variant other than 0 behaves this way.
                return ComparisonsKt.compareValues(((SearchResult) first).distanceKm, ((SearchResult) second).distanceKm);
            default:
                return ComparisonsKt.compareValues(((SearchResult) first).distanceKm, ((SearchResult) second).distanceKm);
        }
    }
}
