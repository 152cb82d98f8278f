package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountViewModel(
    val identities: RiderIdentityRepository,
    val trips: TripRepository,
    val deletion: AccountDeleter,
    val export: ExportRepositories,
) : ViewModel() {

    val stateFlow = MutableStateFlow(PrivacyView(null, DeleteState.Idle, false, 0, false))
    val state: StateFlow<PrivacyView> = stateFlow

    val errorFlow = MutableStateFlow<Any?>(null)
    val error: StateFlow<Any?> = errorFlow

    /** Whether a rider identity is stored on this phone (someone has signed in). */
    val isSignedIn: StateFlow<Boolean> =
        identities.observeRiderIdentity()
            .map { it != null && it.uid.isNotBlank() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each emission is applied atomically through
            // update.
            identities.observeRiderIdentity().collect { rider ->
                stateFlow.update {
                    // A null rider clears signedAs; a rider with no displayName shows "Signed in".
                    it.copy(signedInAs = rider?.let { r -> r.name.ifBlank { "Signed in" } })
                }
            }
        }
        // The number of shared rides is read once for the delete warning.
        viewModelScope.launch { runCatching { PrivacyStateLoader(this@AccountViewModel).load() } }
    }

    /** Collects everything on this phone into [error] (the export document), for sharing. */
    fun exportData() {
        if (stateFlow.value.exporting) return
        stateFlow.update { it.copy(exporting = true) }
        viewModelScope.launch { timedRequest() }
    }

    /** Signs out; the identity is archived so the next sign-in can restore it. */
    fun signOut() {
        viewModelScope.launch { signOutStep() }
    }

    fun startDelete() = stateFlow.update { it.copy(step = DeleteState.Confirm) }

    fun cancelDelete() = stateFlow.update { it.copy(step = DeleteState.Idle) }

    /** Deletes the account: shared rides, the sign-in account, then everything on this phone. */
    fun confirmDelete() {
        if (stateFlow.value.step == DeleteState.Working) return
        stateFlow.update { it.copy(step = DeleteState.Working) }
        viewModelScope.launch { resultStateUpdate() }
    }
}
