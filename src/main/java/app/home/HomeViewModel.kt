/*
 * Turns repository streams into the Home screen's StateFlows and forwards ride removal and fuel
 * edits. The rider's name, the trusted-contact count and the next trip each become StateFlows that
 * stay live for 5 s after the last collector leaves. The init block starts a daily check and
 * mirrors the session store's active ride into the resume card state. summaryState maps each
 * stored bike profile through buildSummary and flips bikeLoaded on its first emission. A fuel edit
 * goes setFuel, then setReserve, then SetReserveJob.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RideRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TripRepository
import com.ixraren.app.data.TrustedContactRepository
import app.ui.fuel.FuelLevel
import com.ixraren.app.data.RemovalState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.location.RideResume
import app.ride.ActiveRide
import app.ride.BikeProfile
import app.ride.FuelRange
import app.ui.FuelState

class HomeViewModel(
    val repository: BikeProfileRepository,
    val trips: TripRepository,
    val rideResume: RideResume,
    val actions: RideRepository,
    identities: RiderIdentityRepository,
    contacts: TrustedContactRepository,
) : ViewModel() {
    /**
     * Starts as null and stays null while no identity is stored; WhileSubscribed(5000) keeps the
     * upstream alive across a brief unsubscribe such as a configuration change.
     */
    val identitiesState = identities.observeRiderIdentity().map { it?.name }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Starts at 0, so Home shows no contacts until the first list arrives.
     */
    val contactsState = contacts.observeContacts().map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val tripsState =
        trips.observeNextTrip()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** The ride left part-way, if any; set to null when the rider dismisses the resume card. */
    val _rideResume = MutableStateFlow<ActiveRide?>(null)
    val rideResumeState: StateFlow<ActiveRide?> = _rideResume

    /** Reason of the last failed leave/delete, shown on Home. */
    val pendingState = PendingState()
    val pendingStateView: StateFlow<String?> = pendingState.error

    init {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { DailyCheckJob(trips).run() }
        // Collects until the scope ends; each emission from the store, null included, replaces the
        // current value.
        viewModelScope.launch { rideResume.sessionStore.observeActiveRide().collect { _rideResume.value = it } }
    }

    /** True once the stored bike profile has been read; until then [summaryState] holds the defaults. */
    private val loadedBike = MutableStateFlow(false)
    val bikeLoaded: StateFlow<Boolean> = loadedBike

    /**
     * The initial value is built from the defaults so Home can draw before the first read. A null
     * profile also maps to the defaults but still marks the bike as loaded. The flag is set inside
     * map, so it only changes while summaryState has subscribers.
     */
    val summaryState: StateFlow<HomeUiState> =
        repository.observeBikeProfile().map { loadedBike.value = true; buildSummary(it ?: BikeProfile.DEFAULT) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), buildSummary(BikeProfile.DEFAULT))

    /** Runs a ride removal and reports a failure through [pendingState]. */
    suspend fun runGuarded(source: suspend () -> RemovalState) = ResultHandlerJob(source, this).run()

    /**
     * Returns the repository's RemovalState unchanged; a failure only reaches pendingState when
     * the call is passed through runGuarded.
     */
    suspend fun leaveRide(tripId: Long, sharedRideId: String?): RemovalState = actions.leaveRide(tripId, sharedRideId)

    suspend fun deleteRide(tripId: Long, sharedRideId: String?): RemovalState = actions.deleteRide(tripId, sharedRideId)

    /** Sets the tank level from the Home fuel check. */
    suspend fun setReserve(fraction: Double) = SetReserveJob(this, fraction).run()

    /**
     * Launches in viewModelScope so that callers outside a coroutine can set the level without
     * waiting for it.
     */
    fun setFuel(level: FuelLevel) {
        viewModelScope.launch { setReserve(level.fraction) }
    }

    companion object {
        /**
         * Both ranges use the same reserve, and the second one assumes a full tank (1.0). The fuel
         * state uses inclusive thresholds: 0.6 is HEALTHY, 0.5 is still HEALTHY, 0.25 is WARNING
         * and 0.1 is CRITICAL.
         */
        fun buildSummary(profile: BikeProfile): HomeUiState {
            val defaultRange =
                FuelRange.estimateRange(
                    /* tankLitres = */ profile.tankLitres,
                    /* mileageKmPerL = */ profile.mileageKmPerL,
                    /* currentLevel = */ profile.fuelFraction,
                    /* reserveLevel = */ profile.reserveFraction,
                )
            val fullTankRange =
                FuelRange.estimateRange(
                    /* tankLitres = */ profile.tankLitres,
                    /* mileageKmPerL = */ profile.mileageKmPerL,
                    /* currentLevel = */ 1.0,
                    /* reserveLevel = */ profile.reserveFraction,
                )
            val fuelState =
                when {
                    profile.fuelFraction >= 0.5 -> FuelState.HEALTHY
                    profile.fuelFraction >= 0.25 -> FuelState.WARNING
                    else -> FuelState.CRITICAL
                }
            return HomeUiState(
                bikeModel = profile.model,
                rangeKm = defaultRange,
                fullRangeKm = fullTankRange,
                fuelLevel = FuelLevel.fromFraction(profile.fuelFraction),
                fuelState = fuelState,
                fuelSetEpochDay = profile.fuelSetEpochDay,
                tankLitres = profile.tankLitres,
                mileageKmPerL = profile.mileageKmPerL,
                reserveFraction = profile.reserveFraction,
                fuelFraction = profile.fuelFraction,
                bikePhotoPath = profile.photoPath,
                bikeBrand = profile.brand,
            )
        }
    }
}
