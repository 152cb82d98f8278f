/*
 * Orders TripDayEntity objects by getDayOrder ascending, the lowest day order first.
 */
package com.ixraren.app.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TripDayOrderComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        com.ixraren.app.data.db.TripDayEntity first = (com.ixraren.app.data.db.TripDayEntity) o1;
        com.ixraren.app.data.db.TripDayEntity second = (com.ixraren.app.data.db.TripDayEntity) o2;
        // compareValues uses natural order with null first; e.g. days ordered 2 and 1 give a
        // positive result, so the day with order 1 sorts ahead.
        int dayCompare = ComparisonsKt.compareValues(first.getDayOrder(), second.getDayOrder());
        return dayCompare;
    }
}
