package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ride.BikeProfile

class BikesViewModel(
    val repository: BikeProfileRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(BikeFormState())
    val uiState: StateFlow<BikeFormState> = _uiState

    init {
        viewModelScope.launch {
            // Only the value stored right now is read. With no profile the form keeps its empty
            // defaults and later saves are not picked up.
            val existing = repository.observeBikeProfile().first() ?: return@launch
            _uiState.value = BikeFormState(
                model = existing.model,
                tankLitres = existing.tankLitres.formatLitres(),
                mileage = existing.mileageKmPerL.formatLitres(),
                brand = existing.brand,
            )
        }
    }

    /** The form as the setup screen reads it. */
    val state: StateFlow<BikeFormState> get() = uiState

    fun onTankChanged(text: String) {
        _uiState.value = _uiState.value.copy(tankLitres = text)
    }

    fun onMileageChanged(text: String) {
        _uiState.value = _uiState.value.copy(mileage = text, mileageEstimated = false)
    }

    /** A catalogue model fills in its brand and tank size; the mileage stays the rider's own. */
    fun onModelPicked(spec: BikeSpec) {
        _uiState.value = _uiState.value.copy(model = spec.model, brand = spec.brand, tankLitres = spec.tankLitres.formatLitres())
    }

    /** A model typed by the rider: no brand, and the tank size is left as it is. */
    fun onCustomModel(name: String) {
        _uiState.value = _uiState.value.copy(model = name.trim(), brand = null)
    }

    /** Saves the form as the bike profile (fuel state and photo of a stored profile are kept). */
    fun save(onSaved: () -> Unit = {}) {
        val form = _uiState.value
        val mileage = form.mileage() ?: return
        viewModelScope.launch {
            FactoryArgs(this@BikesViewModel, form, BikeProfile.DEFAULT_FUEL_FRACTION, mileage, onSaved).run()
        }
    }

    /**
     * Whole values drop the fraction, so 12.0 becomes "12" and 12.5 stays "12.5". Mileage reuses
     * this formatter too.
     */
    companion object {
        // Whole numbers are shown without a trailing ".0".
        fun Double.formatLitres(): String =
            if (this == toLong().toDouble()) toLong().toString() else toString()
    }
}
