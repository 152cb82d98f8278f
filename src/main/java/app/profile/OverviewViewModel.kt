package app.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.RideStats
import app.ride.ui.NoPhoto
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.CompletedRideRepository
import com.ixraren.app.data.RidingPreferencesRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TrustedContactRepository
import com.ixraren.app.data.media.MediaCache
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Profile overview.
 *
 * Combines five source flows: rider identity, bike profile, trusted contacts, completed
 * rides and riding preferences into one ProfileView.
 */
class OverviewViewModel(
    val identities: RiderIdentityRepository,
    bikes: BikeProfileRepository,
    contacts: TrustedContactRepository,
    rides: CompletedRideRepository,
    preferences: RidingPreferencesRepository,
    val photoStore: MediaCache,
) : ViewModel() {

    private val loader = OverviewStateLoader()

    /**
     * combine emits only after each of the five flows has emitted once, so EMPTY is shown until
     * then. The flow order must match the parameter order of load. WhileSubscribed(5_000) keeps
     * the sources running five seconds after the last collector leaves, so a short gap does not
     * restart them.
     */
    val state: StateFlow<ProfileView> =
        combine(
            identities.observeRiderIdentity(),
            bikes.observeBikeProfile(),
            contacts.observeContacts(),
            rides.observeCompletedRides(),
            preferences.observePreferences(),
            loader::load,
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EMPTY)

    /** Saves the picked photo as the rider's photo. */
    fun onPhotoPicked(uri: Uri?) {
        // A cancelled picker gives null: that keeps the photo (removal has its own action).
        if (uri == null) return
        viewModelScope.launch { UploadPhotoAction(uri, this@OverviewViewModel).run() }
    }

    /** Removes the rider's photo. */
    fun removePhoto() {
        viewModelScope.launch { ClearRiderTypeAction(this@OverviewViewModel).run() }
    }

    companion object {
        private val EMPTY = ProfileView(
            identity = null,
            stats = RideStats.NONE,
            bikeModel = null,
            bikeRangeKm = null,
            emergencyContacts = 0,
            ridingSummary = null,
            photo = NoPhoto,
        )
    }
}
