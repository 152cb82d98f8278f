package app.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.BikeProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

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
