package app.ride;

import java.util.Comparator;

import o5.a_2;

public final class RouteStyleComparator implements Comparator<RideTaste> {

    public RouteStyleComparator() {
    }

    @Override
    public int compare(RideTaste rideTaste, RideTaste rideTaste2) {
        // Uses only the ordinals, which follow RideTaste declaration order. A null argument throws
        // NullPointerException.
        return a_2.u(rideTaste.ordinal(), rideTaste2.ordinal());
    }
}
