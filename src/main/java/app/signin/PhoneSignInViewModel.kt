/*
 * Drives phone sign-in through three steps, PHONE, CODE and NAME, held in one MutableStateFlow
 * that the UI reads through uiStateHolder. sendCode and resendCode launch coroutines;
 * sendVerificationCode collects verification events, and handleEvent moves to CODE when a code is
 * sent, shows send errors, or signs in with an auto-retrieved credential. handleAuthEvent moves to
 * NAME on success, where verifyCode saves the typed name. verificationId is shared across the
 * steps: it first holds the send's id, is replaced by the uid after sign-in, and checkCode and
 * verifyCode do nothing while it is null.
 */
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

class PhoneSignInViewModel(internal val phoneAuth: PhoneSignInHelper, internal val identity: RiderIdentityRepository) :
    ViewModel() {

  @JvmField
  internal val uiState = MutableStateFlow(SignInUiState(SignInStep.PHONE, "", "", "", false, false, false, null, 0))

  /**
   * Read-only view for the UI; all writes go through uiState.
   */
  val uiStateHolder: StateFlow<SignInUiState> = uiState.asStateFlow()

  private var code: String? = null
  /**
   * Set on sign-in success, from the result or rebuilt from the typed digits.
   */
  internal var phoneNumber: String? = null
  internal var verificationId: String? = null
  /**
   * Runs a send or resend; it is cancelled before each new one and on reset, so a stale send's
   * events stop reaching handleEvent.
   */
  private var verificationJob: Job? = null
  /**
   * Runs countdownAction; restarted on each code sent and stopped on reset or sign-in success.
   */
  private var resendJob: Job? = null

  fun setPhone(input: String) {
    // Only digits are kept, at most the ten after +91.
    uiState.update { it.copy(phoneDigits = input.filter { c -> c.isDigit() }.take(10), error = null) }
  }

  fun enterCode(input: String) {
    // Only digits are kept, at most six.
    uiState.update { it.copy(code = input.filter { c -> c.isDigit() }.take(6), error = null) }
  }

  /** Sends the code to the typed number. */
  fun sendCode(activity: Activity) {
    val s = uiState.value
    // Needs exactly ten digits, and taps while a send is in flight are ignored; "9876543210" is
    // sent as "+919876543210".
    if (s.phoneDigits.length != 10 || s.sending) return
    sendVerificationCode("+91${s.phoneDigits}", activity)
  }

  /** Sends the code again once the countdown has ended. */
  fun resendCode(activity: Activity) {
    val s = uiState.value
    // Allowed only once resendIn has reached zero and no send is in flight.
    if (s.resendIn > 0 || s.sending) return
    verificationJob?.cancel()
    uiState.update { it.copy(sending = true, error = null) }
    verificationJob = viewModelScope.launch { resendCodeAction("+91${s.phoneDigits}", activity) }
  }

  /** Checks the typed code against the one sent. */
  fun checkCode() {
    val s = uiState.value
    val id = verificationId ?: return
    // Requires the CODE step, six digits and no check in progress; the snapshot s is handed to
    // verifyCodeAction.
    if (s.step != SignInStep.CODE || s.code.length != 6 || s.verifying) return
    uiState.update { it.copy(verifying = true, error = null) }
    viewModelScope.launch { verifyCodeAction(id, s) }
  }

  /** Goes back to the number step. */
  fun reset() {
    verificationJob?.cancel()
    resendJob?.cancel()
    // phoneDigits and name are kept, so returning to PHONE shows the number typed before.
    uiState.update { it.copy(step = SignInStep.PHONE, code = "", sending = false, verifying = false, error = null, resendIn = 0) }
  }

  /** Sets the name typed on the name step. */
  fun setCode(input: String) {
    // The name is capped at 30 characters but, unlike the digit fields, not filtered.
    uiState.update { it.copy(name = input.take(30), error = null) }
  }

  /** Saves the typed name for the signed-in account. */
  fun verifyCode() {
    val currentState = uiState.value
    // Taken before launch, so the coroutine uses the id as it was at call time, the uid once
    // sign-in has succeeded.
    val verificationId = verificationId ?: return
    // Only on the NAME step, with a non-blank name and no save in progress.
    if (currentState.step != SignInStep.NAME || currentState.name.isBlank() || currentState.saving) return
    uiState.update { it.copy(saving = true) }
    viewModelScope.launch {
      saveNameAction(verificationId, currentState)
    }
  }

  fun sendVerificationCode(phoneE164: String, activity: Activity) {
    verificationJob?.cancel()
    uiState.update { it.copy(sending = true, error = null) }
    verificationJob =
        viewModelScope.launch {
          // Events are handled one at a time, in order, until the flow ends or the job is
          // cancelled.
          phoneAuth.sendVerificationCode(phoneE164, activity).collect { authEvent -> handleEvent(authEvent) }
        }
  }

  internal suspend fun handleEvent(authEvent: VerificationEvent) {
            when (authEvent) {
              is CodeSentResult -> {
                // Holds the verification id until sign-in succeeds (then the uid, see handleAuthEvent).
                verificationId = authEvent.verificationId
                // The code is cleared so digits from an earlier code do not carry over.
                uiState.update { it.copy(sending = false, step = SignInStep.CODE, code = "") }
                // Each send restarts the resend countdown.
                resendJob?.cancel()
                resendJob = viewModelScope.launch { countdownAction() }
              }
              is VerificationFailure -> uiState.update {
                it.copy(
                    sending = false,
                    error = when (authEvent.reason) {
                      SendCodeError.INVALID_NUMBER -> CodeError.INVALID_NUMBER
                      SendCodeError.TOO_MANY_REQUESTS -> CodeError.TOO_MANY
                      SendCodeError.OTHER -> CodeError.NETWORK
                    },
                )
              }
              is AutoRetrievedResult -> handleAuthEvent(phoneAuth.signInWithCredential(authEvent.credential))
            }
  }

  internal fun handleAuthEvent(event: VerificationResult) {
    when (event) {
      is VerificationResult.Error -> uiState.update { it.copy(verifying = false, error = CodeError.NETWORK) }
      // Clears the wrong code and stays on the CODE step.
      VerificationResult.UnknownCredential -> uiState.update { it.copy(code = "", verifying = false, error = CodeError.WRONG_CODE) }

      is VerificationResult.Success -> {
        verificationId = event.uid

        // Without a phone number from the result, rebuild it from the entered digits.
        phoneNumber = event.phone.ifBlank { "+91${uiState.value.phoneDigits}" }

        // On the NAME step the resend countdown is no longer needed.
        resendJob?.cancel()

        uiState.update { it.copy(step = SignInStep.NAME, verifying = false, error = null) }
      }
    }
  }
}
