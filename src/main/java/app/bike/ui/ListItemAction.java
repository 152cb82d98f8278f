/*
 * Binds an index to a no-argument action. Kind 0 passes the index to a Function1 target. Any other
 * kind treats target as a RideViewModel: it deletes the stop at that index from both stops and
 * tripPoints, renumbers the remaining trip points, publishes a new RoutePreviewUiState and starts
 * a route search.
 */
package app.bike.ui;

import app.ride.TripStop;
import app.ride3.RideViewModel;
import app.ride3.RoutePreviewUiState;

import java.util.ArrayList;

public final class ListItemAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;
    public final int index;
    /**
     * The arguments arrive as index, kind, target, which is not the order of the fields.
     */
    public ListItemAction(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 boxes index and passes it to target, which must be an kotlin.jvm.functions.Function1.
            case 0:
                Integer num = index;
                ((kotlin.jvm.functions.Function1) target).invoke(num);
                return kotlin.Unit.INSTANCE;
            default:
                RideViewModel rideViewModel = (RideViewModel) target;
                int i = index;
                // An index below 0, or at or past stops.size(), does nothing. tripPoints must hold
                // at least index + 1 entries, or its remove throws.
                if (i >= 0) {
                    ArrayList arrayList = rideViewModel.stops;
                    if (i < arrayList.size()) {
                        arrayList.remove(i);
                        ArrayList arrayList2 = rideViewModel.tripPoints;
                        arrayList2.remove(i);
                        // Renumber the remaining points after the removal
                        int i2 = 0;
                        for (Object obj : arrayList2) {
                            int i3 = i2 + 1;
                            if (i2 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // set replaces an element without a structural change, so the for-each
                            // iterator keeps working. Removing index 1 from four points leaves
                            // three, with orders 0, 1 and 2.
                            arrayList2.set(i2, TripStop.withOrder((TripStop) obj, i2));
                            i2 = i3;
                        }
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = rideViewModel.uiState;
                        stateFlow.setValue(RoutePreviewUiState.copy$default((RoutePreviewUiState) stateFlow.getValue(), null, false, null, null, null, null, null, null, null, false, null, 0.0d, 0.0d, null, null, false, 0, null, null, null, false, null, arrayList.size(), kotlin.collections.CollectionsKt.toList(arrayList2), false, false, false, null, null, null, false, false, -12582913, 1));
                        // mode is read after setValue, so it comes from the state that was just
                        // published.
                        rideViewModel.startRouteSearch(((RoutePreviewUiState) stateFlow.getValue()).mode);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
