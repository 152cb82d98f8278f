/*
 * Exposes settings screen state built from the stored bike profile and trusted contact list.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.BikeProfile
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.TrustedContactRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SettingsViewModel(
    bikeRepository: BikeProfileRepository,
    contactsRepository: TrustedContactRepository
) : ViewModel() {

    /**
     * Emits again whenever either repository flow emits; maxContacts keeps its default of 3.
     * Upstream collection stops 5 seconds after the last subscriber leaves, and SettingsUiState()
     * is the value until the first combined emission.
     */
    val uiState: StateFlow<SettingsUiState> = combine(
        bikeRepository.observeBikeProfile(),
        contactsRepository.observeContacts(),
    ) { profile, items ->
        // Same as ProfileItemsSuspendLambda: a null profile falls back to the default model.
        SettingsUiState((profile ?: BikeProfile.DEFAULT).model, items.size)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SettingsUiState()
    )
}
