/*
 * Collects flow values on behalf of a SearchViewModel and folds each one into its mutableState,
 * with kind choosing how. Kinds 0 to 2 read the current SearchUiState, build a copy with one or
 * two fields replaced and write it back without suspending. Any other kind trims the incoming text
 * and runs the owner's search, which may suspend.
 */
package app.geo;

import com.ixraren.app.data.db.RecentDestinationEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateEmitter implements FlowCollector<Object> {
   public final int kind;
   public final SearchViewModel owner;

   public StateEmitter(SearchViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public Object emit(Object value, Continuation<? super Unit> continuation) {
      SearchViewModel owner = this.owner;
      Iterable entities;
      ArrayList places;
      MutableStateFlow<SearchUiState> stateFlow;
      switch(this.kind) {
      case 0:
         entities = (List)value;
         stateFlow = owner.mutableState;
         SearchUiState current = (SearchUiState)stateFlow.getValue();
         // Presizes the list from the collection size, or 10 when the iterable is not a
         // Collection; each recent becomes a PlaceResult with an empty second text and source
         // RECENT.
         places = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
         Iterator iterator = entities.iterator();

         while(iterator.hasNext()) {
            RecentDestinationEntity entity = (RecentDestinationEntity)iterator.next();
            String name = entity.getName();
            double lat = entity.getLat();
            double lon = entity.getLon();
            ResultSource source = ResultSource.RECENT;
            places.add(owner.toPlaceResult(name, "", lat, lon, source));
         }

         // copy takes all twelve fields by position, so only the fourth (recents) changes here;
         // reordering arguments would silently swap fields of the same type.
         stateFlow.setValue(current.copy(current.getQuery(), current.getRiderResults(), current.getOnlineResults(), places, current.getSearchingOnline(), current.getOffline(), current.getShowCoverageHint(), current.getOrigin(), current.getCurrentPlaceName(), current.getDestination(), current.getActiveField(), current.getOriginResolved()));
         return Unit.INSTANCE;
      case 1:
         boolean enabled = (Boolean)value;
         stateFlow = owner.mutableState;
         SearchUiState s1 = stateFlow.getValue();
         // The offline flag is stored as the negation of the emitted boolean: emitting true sets
         // offline to false, and the reverse.
         stateFlow.setValue(s1.copy(s1.getQuery(), s1.getRiderResults(), s1.getOnlineResults(), s1.getRecents(), s1.getSearchingOnline(), !enabled, s1.getShowCoverageHint(), s1.getOrigin(), s1.getCurrentPlaceName(), s1.getDestination(), s1.getActiveField(), s1.getOriginResolved()));
         return Unit.INSTANCE;
      case 2:
         String query = (String)value;
         MutableStateFlow<SearchUiState> queryState = owner.mutableState;
         SearchUiState s2 = queryState.getValue();
         // Stores the raw query and recomputes riderResults from it with filterPlaces, leaving
         // every other field as it was.
         queryState.setValue(s2.copy(query, owner.filterPlaces(query), s2.getOnlineResults(), s2.getRecents(), s2.getSearchingOnline(), s2.getOffline(), s2.getShowCoverageHint(), s2.getOrigin(), s2.getCurrentPlaceName(), s2.getDestination(), s2.getActiveField(), s2.getOriginResolved()));
         return Unit.INSTANCE;
      default:
         // Leading and trailing whitespace is removed before searching, so "  cafe " searches for
         // "cafe".
         String trimmed = StringsKt.trim((CharSequence)(String)value).toString();
         Object result = SearchViewModel.search(owner, trimmed, continuation);
         // If search suspended, the COROUTINE_SUSPENDED marker is returned so the collector
         // resumes later; otherwise emission finishes with Unit.
         if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
         }

         return result;
      }
   }
}
