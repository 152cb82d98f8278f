package app.details

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ride.TrustedContact
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the route preview's live-location sheet shows: the phone contacts the ride can be shared with. */
data class RideDetailsState(
    val items: List<TrustedContact> = emptyList(),
    val permissionDenied: Boolean = false,
)

/**
 * Details of the ride being previewed (ServiceFactory #12). The route preview asks for the contacts
 * permission before a ride starts; once granted, the device's phone contacts are read into [uiState]
 * ([RideDetailsState.items]), which lets the ride start.
 */
class RideDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val shareRepository: ShareRepository,
    val riderIdentityRepository: RiderIdentityRepository,
    val bikeProfileRepository: BikeProfileRepository,
    val tripRepository: TripRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(RideDetailsState())
    val uiState: StateFlow<RideDetailsState> = _uiState.asStateFlow()

    /** Result of the READ_CONTACTS request: when granted, the phone contacts are loaded. */
    fun onContactsPermissionResult(context: Context, granted: Boolean) {
        if (!granted) {
            _uiState.update { it.copy(permissionDenied = true) }
            return
        }
        val resolver = context.applicationContext.contentResolver
        viewModelScope.launch {
            val contacts = withContext(Dispatchers.IO) { readPhoneContacts(resolver) }
            _uiState.update { it.copy(items = contacts, permissionDenied = false) }
        }
    }

    private fun readPhoneContacts(resolver: ContentResolver): List<TrustedContact> {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        )
        val result = ArrayList<TrustedContact>()
        val cursor = try {
            resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC",
            )
        } catch (e: SecurityException) {
            null
        } ?: return result
        cursor.use {
            while (it.moveToNext()) {
                val number = it.getString(2) ?: continue
                result.add(TrustedContact(id = it.getLong(0), name = it.getString(1) ?: number, phoneNumber = number))
            }
        }
        return result
    }
}
