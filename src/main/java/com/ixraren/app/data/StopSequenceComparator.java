/*
 * Orders TripStopEntity objects by getStopOrder ascending.
 */
package com.ixraren.app.data;

import com.ixraren.app.data.db.TripStopEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StopSequenceComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        TripStopEntity first = (TripStopEntity) o1;
        TripStopEntity second = (TripStopEntity) o2;
        // A null order sorts before any value; e.g. orders 1 and 3 give a negative result, so stop
        // 1 comes first.
        int result = ComparisonsKt.compareValues(first.getStopOrder(), second.getStopOrder());
        return result;
    }
}
