/*
 * Suspend block that turns the fuel stations found ahead on a set of route segments into one
 * refuelling result. It collects fuel points from offlineAhead, keeps those strictly inside the
 * route, splits the route into station-free stretches and compares the longest with the allowed
 * limit. It returns CoveredWindow when the along-route position reaches the route's end, LongGap
 * when a stretch is too long, NoFuelNeeded before the first station, and otherwise RefuelAt for
 * the farthest station at or before the position.
 */
package app.ride3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import ahead.AheadFinder;
import ahead.AheadPoi;
import app.map2.ServiceType;
import app.ride.CoveredWindow;
import app.ride.EntryComparator;
import app.ride.LongGap;
import app.ride.NoFuelNeeded;
import app.ride.RefuelAt;
import app.ride.RouteSegments;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ComputeSegmentPrices extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RideViewModel owner;
    public final List segments;
    /**
     * Used below as the route's total length in km; distance serves as the km along the route and
     * limit as the longest stretch allowed without a station.
     */
    public final int maxPrice;
    public final int distance;
    public final int limit;

    public ComputeSegmentPrices(RideViewModel owner, List segments, int maxPrice, int distance, int limit, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.segments = segments;
        this.maxPrice = maxPrice;
        this.distance = distance;
        this.limit = limit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        List segments = this.segments;
        int maxPrice = this.maxPrice;
        return new ComputeSegmentPrices(this.owner, segments, maxPrice, this.distance, this.limit, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ComputeSegmentPrices) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        AheadFinder finder = this.owner.offlineAhead;
        List segments = this.segments;
        Iterable ahead = finder.findAhead(segments, ServiceType.FUEL, 24);

        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ahead, 10));
        Iterator iterator = ahead.iterator();
        while (iterator.hasNext()) {
            AheadPoi next = (AheadPoi) iterator.next();
            String name = next.getPoi().getName();
            // blank station names are kept as null
            RouteSegments.FuelStop fuelStop = new RouteSegments.FuelStop(kotlin.text.StringsKt.isBlank(name) ? null : name, next.getAheadKm());
            arrayList.add(fuelStop);
        }
        RouteSegments routeSegments = RouteSegments.INSTANCE;
        double distanceKm = this.maxPrice;
        double alongRouteKm = (double) this.distance;
        java.util.List fuel = arrayList;
        double maxDryKm = (double) this.limit;

        ArrayList filtered = new ArrayList();
        for (Object obj2 : fuel) {
            RouteSegments.FuelStop stop = (RouteSegments.FuelStop) obj2;
            // Bounds are exclusive: a station at exactly 0 km or at exactly the route length is
            // left out of every later step.
            if ((stop.getAlongKm() > 0.0d) && (stop.getAlongKm() < distanceKm)) {
                filtered.add(obj2);
            }
        }
        // The neighbour differences and the backward search below give along-route gaps and the
        // farthest usable station only when this order is by alongKm.
        List ascending = kotlin.collections.CollectionsKt.sortedWith(filtered, new EntryComparator());
        // Checked before any gap analysis, so a position at or past the end returns CoveredWindow
        // however far apart the stations are.
        if (alongRouteKm >= distanceKm) {
            return CoveredWindow.INSTANCE;
        }
        RouteSegments.DryStretch largestGap;
        if (ascending.isEmpty()) {
            // With no stations the whole route is one stretch with no preceding name; for a 300 km
            // route its length is 300.
            largestGap = new RouteSegments.DryStretch(null, distanceKm);
        } else {
            // stretches without a station: start to first, between neighbours, last to end
            List gaps = kotlin.collections.CollectionsKt.createListBuilder();
            gaps.add(new RouteSegments.DryStretch(null, ((RouteSegments.FuelStop) kotlin.collections.CollectionsKt.first(ascending)).getAlongKm()));
            int size = ascending.size();
            for (int i = 1; i < size; i++) {
                int previous = i - 1;
                gaps.add(new RouteSegments.DryStretch(((RouteSegments.FuelStop) ascending.get(previous)).getName(),
                        ((RouteSegments.FuelStop) ascending.get(i)).getAlongKm() - ((RouteSegments.FuelStop) ascending.get(previous)).getAlongKm()));
            }
            gaps.add(new RouteSegments.DryStretch(((RouteSegments.FuelStop) kotlin.collections.CollectionsKt.last(ascending)).getName(),
                    distanceKm - ((RouteSegments.FuelStop) kotlin.collections.CollectionsKt.last(ascending)).getAlongKm()));

            // The list holds at least two stretches here, so the NoSuchElementException branch is
            // not reached.
            ListIterator gapIterator = kotlin.collections.CollectionsKt.build(gaps).listIterator(0);
            if (!gapIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Object largest = gapIterator.next();
            if (gapIterator.hasNext()) {
                double largestLen = ((RouteSegments.DryStretch) largest).getLengthKm();
                do {
                    Object candidate = gapIterator.next();
                    double currentLen = ((RouteSegments.DryStretch) candidate).getLengthKm();
                    // Strict comparison keeps the earlier stretch on ties: with lengths 80, 120,
                    // 120 the stretch after the first station wins.
                    if (Double.compare(largestLen, currentLen) < 0) {
                        largest = candidate;
                        largestLen = currentLen;
                    }
                } while (gapIterator.hasNext());
            }
            largestGap = (RouteSegments.DryStretch) largest;
        }
        // Example with a 300 km route and stations A at 80 and B at 200: stretches are 80, 120 and
        // 100, so a limit of 100 yields LongGap after A with 120 km, while a limit of 150
        // continues.
        if (largestGap.getLengthKm() > maxDryKm) {
            return new LongGap(largestGap.getAfterName(), largestGap.getLengthKm());
        }
        RouteSegments.FuelStop firstStop = (RouteSegments.FuelStop) kotlin.collections.CollectionsKt.firstOrNull(ascending);
        // With no stations the comparison uses the route length, which the CoveredWindow check
        // already showed to be above the position.
        if (alongRouteKm < (firstStop != null ? firstStop.getAlongKm() : distanceKm)) {
            return NoFuelNeeded.INSTANCE;
        }

        // Walks back from the last station to the first one at or before the position; for an
        // ordinary number that passed the check above, the first station qualifies, so the search
        // ends before the exception. In the example with a position of 150 km, B is skipped and
        // RefuelAt names A at 80.
        ListIterator stopIterator = ascending.listIterator(ascending.size());
        RouteSegments.FuelStop target;
        do {
            if (!stopIterator.hasPrevious()) {
                throw new NoSuchElementException("List contains no element matching the predicate.");
            }
            target = (RouteSegments.FuelStop) stopIterator.previous();
        } while (!(target.getAlongKm() <= alongRouteKm));
        return new RefuelAt(target.getName(), target.getAlongKm());
    }
}
