/*
 * Feeds the Bike Detail screen and handles its photo actions. The state flow joins the stored bike
 * profile with the completed rides through BikeMapper. It starts as NoBike and stays collected for
 * five seconds after the last subscriber leaves. BikePhotoSaver and BikeRefresher read the bikes
 * and photoStore properties and run in viewModelScope.
 */
package app.bike.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.media.MediaCache
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BikeDetailViewModel(bikes: BikeProfileRepository, rides: CompletedRideRepository, photoStore: MediaCache) :
    ViewModel() {
    val bikes: BikeProfileRepository

    val photoStore: MediaCache

    /**
     * Built from the constructor parameters, not from the properties set in init, so it does not
     * depend on that block having run first.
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

    /** Saves a photo picked for the bike. */
    fun onPhotoPicked(uri: Uri?) {
        // A cancelled picker gives null: that keeps the photo (removal has its own action).
        if (uri == null) return
        viewModelScope.launch { BikePhotoSaver(uri, this@BikeDetailViewModel).invoke() }
    }

    fun removePhoto() {
        viewModelScope.launch { BikeRefresher(this@BikeDetailViewModel).invoke() }
    }
}
