package app.details

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.BikeProfile
import app.ride.RideCapacity
import app.ride.Rider
import app.ride.RiderIdentity
import app.ride.SharedRide
import app.ride.TripDay
import app.ride.TripStop
import app.ride.TrustedContact
import app.ride.ui.NoPhoto
import app.ride.ui.Photo
import app.ride.ui2.photoSourceOf
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate

/** What the route preview's live-location sheet shows: the phone contacts the ride can be shared with. */
data class RideDetailsState(
    val items: List<TrustedContact> = emptyList(),
    val permissionDenied: Boolean = false,
)

/**
 * The join screen (`join/{rideId}`): the shared ride behind an invite, its riders, the signed-in
 * rider and bike, and how far joining got.
 */
data class JoinRideState(
    val isLoading: Boolean = true,
    /** The invite names no ride (missing id, deleted ride, or it could not be read). */
    val showUnlinked: Boolean = false,
    /** This ride is already among the rider's trips. */
    val showEmpty: Boolean = false,
    val ride: SharedRide? = null,
    val hasJoined: Boolean = false,
    val participants: List<Rider> = emptyList(),
    val currentUserUid: String? = null,
    val ownerName: String? = null,
    val ownerPhoto: Photo = NoPhoto,
    val bikeTitle: String? = null,
    val bikePhoto: Photo = NoPhoto,
    val bikeSubtitle: String? = null,
    val isOwner: Boolean = false,
    val showError: Boolean = false,
)

/**
 * Details of the ride being previewed (ServiceFactory #12). The route preview asks for the contacts
 * permission before a ride starts; once granted, the device's phone contacts are read into [uiState]
 * ([RideDetailsState.items]), which lets the ride start.
 */
class RideDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val shareRepository: ShareRepository,
    val riderIdentityRepository: RiderIdentityRepository,
    val bikeProfileRepository: BikeProfileRepository,
    val tripRepository: TripRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RideDetailsState())
    val uiState: StateFlow<RideDetailsState> = _uiState.asStateFlow()

    /** Id of the invited ride: the `rideId` argument of the `join/{rideId}` route. */
    private val rideId: String? = savedStateHandle.get<String>("rideId")?.takeIf { it.isNotBlank() }
    private val _state = MutableStateFlow(JoinRideState())
    /** State of the join screen. */
    val state: StateFlow<JoinRideState> = _state.asStateFlow()
    private var identity: RiderIdentity? = null
    private var bike: BikeProfile? = null
    private var joinJob: Job? = null

    init {
        viewModelScope.launch {
            riderIdentityRepository.observeRiderIdentity().collect { rider ->
                identity = rider?.takeIf { it.uid.isNotBlank() }
                _state.update {
                    it.copy(
                        currentUserUid = identity?.uid,
                        ownerName = rider?.name?.takeIf { name -> name.isNotBlank() },
                        ownerPhoto = photoSourceOf(rider?.photoPath),
                        isOwner = it.ride != null && it.ride.ownerUid == identity?.uid,
                    )
                }
            }
        }
        viewModelScope.launch {
            bikeProfileRepository.observeBikeProfile().collect { profile ->
                bike = profile
                _state.update {
                    it.copy(
                        bikeTitle = profile?.model?.takeIf { model -> model.isNotBlank() },
                        bikeSubtitle = profile?.brand?.takeIf { brand -> brand.isNotBlank() },
                        bikePhoto = photoSourceOf(profile?.photoPath),
                    )
                }
            }
        }
        viewModelScope.launch { loadRide() }
    }

    /** Reads the invited ride and its riders; a ride already saved as a trip shows the empty panel. */
    private suspend fun loadRide() {
        val id = rideId
        val ride = if (id == null) null else runCatching { shareRepository.getRide(id) }.getOrNull()
        if (ride == null) {
            _state.update { it.copy(isLoading = false, showUnlinked = true) }
            return
        }
        val riders = runCatching { shareRepository.listRiders(ride.id) }.getOrDefault(emptyList())
        val alreadySaved = runCatching { ride.id in tripRepository.getAllSharedRideIds() }.getOrDefault(false)
        _state.update {
            it.copy(
                isLoading = false,
                ride = ride,
                participants = riders.sortedBy { rider -> rider.joinedAtMillis },
                showEmpty = alreadySaved,
                isOwner = ride.ownerUid == identity?.uid,
            )
        }
    }

    /**
     * Joins the ride as the signed-in rider: registers them among the ride's riders and saves the
     * ride as a joined trip on the phone. Without a signed-in rider, [onSignIn] opens sign-in. A full
     * ride (its riders but the organizer counted, as on the detail page; a rider already on it keeps
     * their seat) is refused with the error line.
     */
    fun joinRide(onSignIn: () -> Unit) {
        val ride = _state.value.ride ?: return
        val rider = identity
        if (rider == null) {
            onSignIn()
            return
        }
        if (ride.ownerUid == rider.uid || joinJob?.isActive == true) return
        _state.update { it.copy(showError = false) }
        joinJob = viewModelScope.launch {
            val joined = runCatching {
                val seated = shareRepository.listRiders(ride.id).count { it.uid != ride.ownerUid && it.uid != rider.uid }
                check(RideCapacity(ride.maxRiders, seated).remainingSeats() != 0)
                shareRepository.addRider(ride.id, rider)
                if (ride.id !in tripRepository.getAllSharedRideIds()) {
                    val tripId = tripRepository.createTrip(planOf(ride), System.currentTimeMillis())
                    tripRepository.updateSharedRideId(tripId, ride.id)
                }
            }.isSuccess
            if (!joined) {
                _state.update { it.copy(showError = true) }
                return@launch
            }
            val riders = runCatching { shareRepository.listRiders(ride.id) }.getOrNull()
            _state.update {
                it.copy(hasJoined = true, participants = riders?.sortedBy { r -> r.joinedAtMillis } ?: it.participants)
            }
        }
    }

    /** The shared ride as a joined trip: one day from origin to destination, its stops in order. */
    private suspend fun planOf(ride: SharedRide): TripRepository.PlanDraft {
        val profile = bike ?: bikeProfileRepository.observeBikeProfile().first() ?: BikeProfile.DEFAULT
        return TripRepository.PlanDraft(
            title = ride.title,
            plannedOn = ride.whenEpochDay?.let { LocalDate.ofEpochDay(it) },
            bikeModel = profile.model,
            day = TripDay(
                0L, 0,
                startName = ride.origin.name,
                startLat = ride.origin.lat, startLon = ride.origin.lon,
                endName = ride.destination.name,
                endLat = ride.destination.lat, endLon = ride.destination.lon,
                distanceKm = ride.distanceKm.toDouble(),
                ridingMinutes = ride.ridingMinutes,
                routePoints = ride.routePoints,
            ),
            stops = ride.stops.mapIndexed { i, wp ->
                TripStop(0L, order = i, name = wp.name, lat = wp.lat, lon = wp.lon, category = wp.category)
            },
            description = ride.description,
            maxRiders = ride.maxRiders,
            startAtMillis = ride.startAtMillis,
            joined = true,
        )
    }

    /** Result of the READ_CONTACTS request: when granted, the phone contacts are loaded. */
    fun onContactsPermissionResult(context: Context, granted: Boolean) {
        if (!granted) {
            _uiState.update { it.copy(permissionDenied = true) }
            return
        }
        val resolver = context.applicationContext.contentResolver
        viewModelScope.launch {
            val contacts = withContext(Dispatchers.IO) { readPhoneContacts(resolver) }
            _uiState.update { it.copy(items = contacts, permissionDenied = false) }
        }
    }

    private fun readPhoneContacts(resolver: ContentResolver): List<TrustedContact> {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        )
        val result = ArrayList<TrustedContact>()
        val cursor = try {
            resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC",
            )
        } catch (e: SecurityException) {
            null
        } ?: return result
        cursor.use {
            while (it.moveToNext()) {
                val number = it.getString(2) ?: continue
                result.add(TrustedContact(id = it.getLong(0), name = it.getString(1) ?: number, phoneNumber = number))
            }
        }
        return result
    }
}
