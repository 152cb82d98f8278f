package app.bike.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.media.MediaCache
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class BikeDetailViewModel(bikes: BikeProfileRepository, rides: CompletedRideRepository, photoStore: MediaCache) :
    ViewModel() {
    /**
     * Assigned in init. The state initializer reads the constructor parameter, so it does not
     * depend on this field being set yet.
     */
    val bikes: BikeProfileRepository

    val photoStore: MediaCache

    /**
     * This emits only after both flows have emitted. Until then, or with no profile, the state is
     * NoBike.
     */
    val state: StateFlow<BikeDetailState> = combine(bikes.observeBikeProfile(), rides.observeCompletedRides()) {
            profile,
            completed,
        ->
        BikeMapper().toBike(profile, completed)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NoBike)

    init {
        this.bikes = bikes
        this.photoStore = photoStore
    }
}
