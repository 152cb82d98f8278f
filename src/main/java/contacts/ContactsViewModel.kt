package contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.TrustedContact
import com.ixraren.app.data.TrustedContactRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Why the last add was refused. */
enum class ContactError { MAX_REACHED, INVALID_NUMBER, DUPLICATE }

/** The trusted SOS contacts (at most three) for onboarding and settings. */
class ContactsViewModel(private val contacts: TrustedContactRepository) : ViewModel() {
    val contactList: StateFlow<List<TrustedContact>> =
        contacts.observeContacts().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _error = MutableStateFlow<ContactError?>(null)
    val error: StateFlow<ContactError?> = _error.asStateFlow()

    val canAddMore: Boolean get() = contactList.value.size < TrustedContact.MAX_TRUSTED_CONTACTS

    /** Adds a contact; [onAdded] runs only when it was stored. */
    fun addContact(name: String, phoneNumber: String, onAdded: () -> Unit = {}) {
        viewModelScope.launch {
            if (contacts.addContact(name, phoneNumber)) {
                _error.value = null
                onAdded()
            } else {
                _error.value = reasonRefused(phoneNumber)
            }
        }
    }

    fun removeContact(id: Long) {
        viewModelScope.launch { contacts.removeContact(id) }
        _error.value = null
    }

    fun clearError() {
        _error.value = null
    }

    // The repository answers only yes/no; the reason is read back from the same rules it applies.
    private fun reasonRefused(phoneNumber: String): ContactError {
        val current = contactList.value
        val key = contacts.normalizeNumber(phoneNumber.trim())
        return when {
            current.size >= TrustedContact.MAX_TRUSTED_CONTACTS -> ContactError.MAX_REACHED
            key.length < 10 -> ContactError.INVALID_NUMBER
            current.any { contacts.normalizeNumber(it.phoneNumber) == key } -> ContactError.DUPLICATE
            else -> ContactError.MAX_REACHED
        }
    }
}
