package com.ixraren.app.data;

import Y4.q_2;
import d5.d_2;
import app.coroutines.a_2;
import app.coroutines2.g_2;
import app.coroutines2.h_2;

public final class FilteringRideFlow implements g_2 {
    final g_2 upstream;
    final TripRepository tripRepository;

    public FilteringRideFlow(g_2 upstream, TripRepository tripRepository) {
        this.upstream = upstream;
        this.tripRepository = tripRepository;
    }

    @Override
    public final Object collect(h_2 collector, d_2 continuation) {
        Object objCollect = this.upstream.collect(new TripSummaryMapper(collector, this.tripRepository), continuation);
        if (objCollect == a_2.COROUTINE_SUSPENDED) {
            return objCollect;
        }
        return q_2.a;
    }
}
