package app.ride;

import java.util.Comparator;

import o5.a_2;

public final class EntryComparator implements Comparator<RouteSegments.FuelStop> {

    public EntryComparator() {
    }

    @Override
    public int compare(RouteSegments.FuelStop fuelStop, RouteSegments.FuelStop fuelStop2) {
        // Orders fuel stops by getAlongKm() only. A null stop throws NullPointerException.
        return a_2.u(fuelStop.getAlongKm(), fuelStop2.getAlongKm());
    }
}
