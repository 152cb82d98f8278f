/*
 * Flow collector that applies incoming values to the POI map view model, with the handling chosen
 * by an id fixed at construction. Id 0 marks the state ready on a READY load state. Ids 1 and 3
 * store a map into two different UI state fields, and id 2 replaces the POI list. Any other id
 * treats the value as a location. Each branch changes view model state first and then calls a
 * refresh or rebuild, so the derived POI views follow the new input.
 */
package app.map2;

import app.location.Fix;
import app.model.LoadState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.coroutines2.g0_2;

import java.util.List;
import java.util.Map;

public final class StateUpdater implements FlowCollector {
    /**
     * Selects the branch in emit; 0 to 3 have their own cases, and any other value takes the
     * location branch.
     */
    public final int $r8$classId;
    public final PoiMapViewModel viewModel;

    public StateUpdater(PoiMapViewModel poimapviewmodel, int classId) {
        this.$r8$classId = classId;
        this.viewModel = poimapviewmodel;
    }

    // The last argument of UiState.copy$default is the bit mask of fields kept from the current state.
    @Override  // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object object0, Continuation continuation) {
        switch(this.$r8$classId) {
            case 0: {
                // Only the first READY sets ready to true and triggers a refresh; later READY
                // values and other load states do nothing.
                if(((LoadState)object0) == LoadState.READY) {
                    PoiMapViewModel poimapviewmodel0 = this.viewModel;
                    g0_2 mutablestateflow0 = poimapviewmodel0.uiState;
                    if(!((PoiMapState)mutablestateflow0.getValue()).ready) {
                        // Mask 0x3BFF clears only bit 10, the eleventh field, so ready becomes
                        // true and every other field is kept.
                        mutablestateflow0.i(null, UiState.copy$default(((PoiMapState)mutablestateflow0.getValue()), null, null, null, null, null, null, null, null, null, null, true, false, null, null, 0x3BFF));
                        poimapviewmodel0.refreshVisiblePois();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Map map1 = (Map)object0;
                PoiMapViewModel poimapviewmodel1 = this.viewModel;
                g0_2 mutablestateflow1 = poimapviewmodel1.uiState;
                // Mask 0x3FF7 clears only bit 3, so the fourth field takes the new map; the false
                // flags in the call are ignored because their bits are set.
                mutablestateflow1.i(null, UiState.copy$default(((PoiMapState)mutablestateflow1.getValue()), null, null, null, map1, null, null, null, null, null, null, false, false, null, null, 0x3FF7));
                // Called after the state change, so the rebuild runs against the updated map.
                poimapviewmodel1.rebuildPoiList();
                return Unit.INSTANCE;
            }
            case 2: {
                List list0 = (List)object0;
                PoiMapViewModel poimapviewmodel2 = this.viewModel;
                // The raw list is kept on the view model, not in uiState, and is stored before the
                // visible set is refreshed.
                poimapviewmodel2.pois = list0;
                poimapviewmodel2.refreshVisiblePois();
                return Unit.INSTANCE;
            }
            case 3: {
                Map map3 = (Map)object0;
                PoiMapViewModel poimapviewmodel3 = this.viewModel;
                g0_2 mutablestateflow3 = poimapviewmodel3.uiState;
                // Mask 0x3FEF clears only bit 4, so the fifth field takes this map and all others
                // are kept.
                mutablestateflow3.i(null, UiState.copy$default(((PoiMapState)mutablestateflow3.getValue()), null, null, null, null, map3, null, null, null, null, null, false, false, null, null, 0x3FEF));
                poimapviewmodel3.rebuildPoiList();
                return Unit.INSTANCE;
            }
            default: {
                Fix fix0 = (Fix)object0;
                double latitude = fix0.latitude;
                // Only the latitude and longitude of the incoming location are used.
                PoiMapViewModel.updateLocation(this.viewModel, latitude, fix0.longitude);
                return Unit.INSTANCE;
            }
        }
    }
}
