package com.ixraren.app.data;

import com.ixraren.app.data.db.TripStopEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders TripStopEntity objects by getStopOrder ascending.
 */
public final class TripStopOrderComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        TripStopEntity first = (TripStopEntity) o1;
        TripStopEntity second = (TripStopEntity) o2;
        // Natural order with null first: orders 4 and 2 give a positive result, so the stop with
        // order 2 is placed before the other.
        int result = ComparisonsKt.compareValues(first.getStopOrder(), second.getStopOrder());
        return result;
    }
}
