package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RiderIdentityRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Rider details (ServiceFactory #22): phone, email and date of birth of the signed-in rider. */
class LoadTripsBlock(private val identities: RiderIdentityRepository) : ViewModel() {

    /** With no identity the phone is blank and email and date of birth are null. */
    val uiState: StateFlow<RiderDetailsUiState> = identities.observeRiderIdentity()
        .map { RiderDetailsUiState(it?.phone ?: "", it?.email, it?.dateOfBirth) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RiderDetailsUiState("", null, null))

    fun saveDateOfBirth(dateOfBirth: String) {
        viewModelScope.launch { identities.updateDateOfBirth(dateOfBirth) }
    }
}
