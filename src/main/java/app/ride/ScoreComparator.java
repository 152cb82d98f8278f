package app.ride;

import java.util.Comparator;

import o5.a_2;

public final class ScoreComparator implements Comparator<TripStop> {

    public ScoreComparator() {
    }

    @Override
    public int compare(TripStop tripStop, TripStop tripStop2) {
        // Compares stops by getOrder() alone. A null stop throws NullPointerException.
        return a_2.u(tripStop.getOrder(), tripStop2.getOrder());
    }
}
