package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContacts
import contacts.ContactsFlow
import flows.SummaryFlow
import app.ui.fuel.FuelLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.location.RideResume
import app.ride.BikeProfile
import app.ride.FuelRange
import app.ui.FuelState

class HomeViewModel(
    private val repository: BikeProfileRepository,
    trips: TripRepository,
    private val rideResume: RideResume,
    private val actions: RideRepository,
    identities: RiderIdentityRepository,
    contacts: TrustedContacts,
) : ViewModel() {
    /**
     * Each state keeps its upstream running for 5 s after the last collector leaves, so a brief
     * configuration change does not restart it.
     */
    val identitiesState = IdentitiesFlow(identities.observeRiderIdentity(), 0)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Reads 0 until the upstream emits.
     */
    val contactsState = ContactsFlow(contacts.observeContacts(), 1)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val tripsState =
        trips.observeNextTrip()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val rideResumeState =
        rideResume.sessionStore.observeSession()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _pendingState = MutableStateFlow<Any?>(null)
    val pendingStateView: StateFlow<Any?> = _pendingState

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { trips.loadIfRiding() }
    }

    val summaryState: StateFlow<HomeSummary> =
        SummaryFlow(2, repository.observeProfile(), this)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), buildSummary(BikeProfile.getDefault()))

    companion object {
        fun buildSummary(profile: BikeProfile): HomeSummary {
            val defaultRange =
                FuelRange.estimateRange(
                    tankLitres = profile.getTankLitres(),
                    mileageKmPerL = profile.getMileageKmPerL(),
                    currentLevel = profile.getFuelFraction(),
                    reserveLevel = profile.getReserveFraction(),
                )
            // Same estimate at a full tank (level 1.0), keeping the profile's reserve.
            val fullTankRange =
                FuelRange.estimateRange(
                    tankLitres = profile.getTankLitres(),
                    mileageKmPerL = profile.getMileageKmPerL(),
                    currentLevel = 1.0,
                    reserveLevel = profile.getReserveFraction(),
                )
            // At 0.5 or more the state is HEALTHY, from 0.25 up to below 0.5 it is WARNING, and
            // below that it is CRITICAL; e.g. 0.3 gives WARNING.
            val fuelState =
                when {
                    profile.getFuelFraction() >= 0.5 -> FuelState.HEALTHY
                    profile.getFuelFraction() >= 0.25 -> FuelState.WARNING
                    else -> FuelState.CRITICAL
                }
            return HomeSummary(
                nickname = profile.getModel(),
                rangeKm = defaultRange,
                fullTankRangeKm = fullTankRange,
                fuelLevelLabel = FuelLevel.fromFraction(profile.getFuelFraction()),
                fuelState = fuelState,
                fuelSetEpochDay = profile.getFuelSetEpochDay(),
                tankLitres = profile.getTankLitres(),
                mileageKmPerL = profile.getMileageKmPerL(),
                reserveFraction = profile.getReserveFraction(),
                fuelFraction = profile.getFuelFraction(),
                photoPath = profile.getPhotoPath(),
                brand = profile.getBrand(),
            )
        }
    }
}
