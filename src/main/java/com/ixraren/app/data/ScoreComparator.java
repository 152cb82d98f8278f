/*
 * Orders Riders by getJoinedAtMillis ascending, so earlier joiners come first.
 */
package com.ixraren.app.data;

import app.ride.Rider;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Rider first = (Rider) o1;
        Rider second = (Rider) o2;
        // compareValues uses natural order and puts null before any non-null value; e.g. 100
        // against 250 gives a negative result.
        int result = ComparisonsKt.compareValues(first.getJoinedAtMillis(), second.getJoinedAtMillis());
        return result;
    }
}
