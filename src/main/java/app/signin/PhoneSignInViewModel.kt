package app.signin

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RiderIdentityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneSignInViewModel(private val phoneAuth: PhoneSignInHelper, private val identity: RiderIdentityRepository) :
    ViewModel() {

  private val uiState = MutableStateFlow(SignInUiState(SignInStep.PHONE, "", "", "", false, false, false, null, 0))

  val uiStateHolder: StateFlow<SignInUiState> = uiState.asStateFlow()

  private var code: String? = null
  private var phoneNumber: String? = null
  private var verificationId: String? = null
  private var verificationJob: Job? = null
  private var resendJob: Job? = null

  fun setCode(input: String) {
    // Input is capped at 30 characters, and any edit clears the shown error.
    uiState.update { it.copy(name = input.take(30), error = null) }
  }

  fun verifyCode() {
    val currentState = uiState.value
    // Returns without effect until a successful sign-in has set verificationId.
    val verificationId = verificationId ?: return
    // Blank input is ignored, and the saving flag blocks a second submit while one is still
    // running.
    if (currentState.name.isBlank() || currentState.saving) return
    uiState.update { it.copy(saving = true) }
    viewModelScope.launch {
      identity.updateName(verificationId, currentState.name)
      uiState.update { it.copy(saving = false) }
    }
  }

  fun sendVerificationCode(phoneE164: String, activity: Activity) {
    // Cancelling the earlier collection stops its events from changing state after a new request
    // starts.
    verificationJob?.cancel()
    uiState.update { it.copy(sending = true, error = null) }
    verificationJob =
        viewModelScope.launch {
          phoneAuth.sendVerificationCode(phoneE164, activity).collect { authEvent ->
            when (authEvent) {
              is CodeSentResult -> {
                code = authEvent.verificationId
                uiState.update { it.copy(sending = false) }
              }
              is VerificationFailure -> uiState.update { it.copy(sending = false) }
              is AutoRetrievedResult -> handleAuthEvent(phoneAuth.signInWithCredential(authEvent.credential))
            }
          }
        }
  }

  private fun handleAuthEvent(event: VerificationResult) {
    when (event) {
      is VerificationResult.Error -> uiState.update { it.copy(verifying = false, error = CodeError.NETWORK) }
      // A rejected credential clears the entered code so the user types it again.
      VerificationResult.UnknownCredential -> uiState.update { it.copy(code = "", verifying = false, error = CodeError.WRONG_CODE) }

      is VerificationResult.Success -> {
        // From here on verificationId holds the uid returned by sign-in.
        verificationId = event.uid

        // Without a phone number from the result, rebuild it from the entered digits.
        phoneNumber = event.phone.ifBlank { "+91${uiState.value.phoneDigits}" }

        // Once sign-in succeeds, any pending resend job is stopped.
        resendJob?.cancel()

        uiState.update { it.copy(step = SignInStep.NAME, verifying = false, error = null) }
      }
    }
  }
}
