package app.geo;

import com.ixraren.app.data.db.RecentDestinationEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collector in which kind picks which part of the search state each emitted value replaces.
 */
public final class StateEmitter implements y5.h_2 {
   public final int kind;
   public final SearchViewModel owner;

   public StateEmitter(SearchViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public Object emit(Object value, d5.d_2 continuation) {
      SearchViewModel owner = this.owner;
      Iterable entities;
      ArrayList places;
      y5.g0_2 stateFlow;
      switch(this.kind) {
      case 0:
         entities = (List)value;
         stateFlow = owner.mutableState;
         SearchUiState current = (SearchUiState)stateFlow.getValue();
         places = new ArrayList(Z4.p_2.b0(entities, 10));
         Iterator iterator = entities.iterator();

         while(iterator.hasNext()) {
            RecentDestinationEntity entity = (RecentDestinationEntity)iterator.next();
            String name = entity.getName();
            double lat = entity.getLat();
            double lon = entity.getLon();
            ResultSource source = ResultSource.RECENT;
            // Recent entries carry an empty subtitle and the RECENT source.
            places.add(owner.toPlaceResult(name, "", lat, lon, source));
         }

         // In the copy$default mask, a set bit keeps the current field. 4087 is 0xFF7, with only
         // bit 3 clear, so only the fourth field (the places) is replaced.
         stateFlow.i(null, SearchUiState.copy$default(current, null, null, null, places, false, false, false, null, null, null, null, false, 4087));
         return Y4.q_2.a;
      case 1:
         boolean enabled = (Boolean)value;
         stateFlow = owner.mutableState;
         // 4063 clears only bit 5, so just the sixth field changes, and it stores the negation of
         // the emitted flag.
         stateFlow.i(null, SearchUiState.copy$default((SearchUiState)stateFlow.getValue(), null, null, null, null, false, !enabled, false, null, null, null, null, false, 4063));
         return Y4.q_2.a;
      case 2:
         String query = (String)value;
         y5.g0_2 queryState = owner.mutableState;
         // 4092 clears bits 0 and 1, so the query and its filtered places are replaced together.
         queryState.i(null, SearchUiState.copy$default((SearchUiState)queryState.getValue(), query, owner.filterPlaces(query), null, null, false, false, false, null, null, null, null, false, 4092));
         return Y4.q_2.a;
      default:
         String trimmed = u5.j.m0((String)value).toString();
         Object result = SearchViewModel.search(owner, trimmed, continuation);
         // Returns Unit unless search suspended. In that case the suspension marker is passed up
         // so the collector waits.
         if (result != e5.a_2.COROUTINE_SUSPENDED) {
            return Y4.q_2.a;
         }

         return result;
      }
   }
}
