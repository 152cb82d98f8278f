package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountViewModel(
    val identities: RiderIdentityRepository,
    val trips: TripRepository,
    val deletion: AccountDeleter,
    val export: ExportRepositories,
) : ViewModel() {

    val stateFlow = MutableStateFlow(PrivacyView(null, PrivacyStep.Idle, false, 0, false))
    val state: StateFlow<PrivacyView> = stateFlow

    val errorFlow = MutableStateFlow<Any?>(null)
    val error: StateFlow<Any?> = errorFlow

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each emission is applied atomically through
            // update.
            identities.observeRiderIdentity().collect { rider ->
                stateFlow.update {
                    // A null rider clears signedAs; a rider with no displayName shows "Signed in".
                    it.copy(signedAs = rider?.let { r -> r.displayName ?: "Signed in" })
                }
            }
        }
    }
}
