package app.bike.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.BikeProfile
import app.startup.BikeSpec
import com.ixraren.app.data.BikeProfileRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BikesViewModel(
    val repository: BikeProfileRepository,
) : ViewModel() {

    /**
     * Null until the first profile arrives. The upstream stays collected for 5 s after the last
     * subscriber leaves, so a brief gap does not restart it.
     */
    val state: StateFlow<BikeProfile?> = repository.observeBikeProfile()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** What the edit-bike screen shows; null until the first profile arrives. */
    val uiState: StateFlow<YourBikeUiState?> = repository.observeBikeProfile()
        .map { profile ->
            profile?.let {
                YourBikeUiState(it.model, it.brand, it.tankLitres, it.mileageKmPerL, it.reserveFraction)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Applies [edit] to the stored bike profile in the background. */
    fun perform(edit: (BikeProfile) -> BikeProfile) {
        // Returns before the update runs; callers see the result only through state.
        viewModelScope.launch { BikeStateLoader(this@BikesViewModel, edit).invoke(this) }
    }

    /** A model picked from the catalogue: its name and brand. */
    fun selectModel(spec: BikeSpec) = perform { it.copy(model = spec.model, brand = spec.brand) }

    /** A model typed by the rider. */
    fun saveCustomModel(model: String) = perform { it.copy(model = model, brand = null) }

    fun setTankCapacity(litres: Double) = perform { it.copy(tankLitres = litres) }

    fun setMileage(kmPerLitre: Double) = perform(BikeStateUpdater(kmPerLitre, 0))

    fun setReserveFraction(fraction: Double) {
        viewModelScope.launch { repository.updateReserveFraction(fraction) }
    }
}
