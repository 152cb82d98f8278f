package app.signin

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixraren.app.data.RiderIdentityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The consumer sign-in state machine (method -> code -> second prompt / name). */
class SignInViewModel(
    private val auth: AccountRepository,
    private val identity: RiderIdentityRepository,
    private val pendingEmail: PendingSignInStore,
) : ViewModel() {

    /**
     * This is internal so that extension actions such as resendTimerAction can update it.
     */
    internal val _state = MutableStateFlow(AccountUiState())
    val state: StateFlow<AccountUiState> = _state.asStateFlow()

    private var verificationId: String? = null
    private var isNewUser: Boolean = false
    private var identityUid: String? = null
    private var identityPhone: String? = null
    private var identityEmail: String? = null

    private var otpSendJob: Job? = null
    private var resendTimerJob: Job? = null
    private var hasSentPhoneOtp: Boolean = false

    fun reset() {
        // Both jobs are cancelled first so that a late send event or timer tick cannot overwrite
        // the fresh METHOD state.
        otpSendJob?.cancel()
        resendTimerJob?.cancel()
        _state.update {
            it.copy(phase = SignInStage.METHOD, code = "", error = null, resendTimerSeconds = 0)
        }
    }

    fun onOutcome(outcome: AuthResult2) {
        when (outcome) {
            is SignInSuccess -> {
                identityUid = outcome.uid
                identityPhone = outcome.phone
                identityEmail = outcome.email
                isNewUser = outcome.isNewUser
                // Stopping the timer ends its ticks. decideNextStep needs a coroutine because
                // onOutcome does not suspend.
                resendTimerJob?.cancel()
                viewModelScope.launch { decideNextStep() }
            }
            // The wrong code is cleared so the user types it again from empty.
            WrongCode ->
                _state.update { it.copy(code = "", verifying = false, error = AuthError.WRONG_CODE) }
            is SignInFailure ->
                _state.update { it.copy(verifying = false, error = mapError(outcome.reason)) }
        }
    }

    /** Sends the OTP to [phoneE164]; [isSecond] marks the second-method verification. */
    fun sendOtp(phoneE164: String, activity: Activity, isSecond: Boolean) {
        // Cancelling the earlier send keeps its events from replacing verificationId or moving the
        // phase.
        otpSendJob?.cancel()
        _state.update { it.copy(sending = true, error = null) }
        otpSendJob = viewModelScope.launch {
            auth.sendPhoneOtp(phoneE164, activity).collect { event ->
                when (event) {
                    is OtpSent -> {
                        verificationId = event.verificationId
                        _state.update {
                            it.copy(
                                sending = false,
                                phase = if (isSecond) SignInStage.SECOND_CODE else SignInStage.CODE,
                            )
                        }
                        // Every successful send restarts the countdown at a fresh 30 seconds.
                        resendTimerJob?.cancel()
                        resendTimerJob = viewModelScope.launch { resendTimerAction() }
                    }
                    is OtpFailed -> {
                        _state.update { it.copy(sending = false, error = mapError(event.error)) }
                    }
                    OtpAutoVerified -> {
                        _state.update { it.copy(sending = false) }
                    }
                    is AuthResult2 -> {
                        onOutcome(event)
                    }
                }
            }
        }
    }

    /** Sends an e-mail code to [email]; [isSecond] marks the second-method verification. */
    fun sendEmailCode(email: String, isSecond: Boolean) {
        _state.update { it.copy(sending = true, error = null) }
        viewModelScope.launch {
            pendingEmail.set(email)
            auth.sendEmailCode(email)
            _state.update {
                it.copy(sending = false, phase = if (isSecond) SignInStage.SECOND_CODE else SignInStage.CODE)
            }
        }
    }

    /** Resends to the second number while on the second-code step, otherwise to the first one. */
    fun resendPhoneOtp(activity: Activity) {
        // A resend is ignored while the countdown is still running.
        if (_state.value.resendTimerSeconds > 0) return
        val s = _state.value
        val isSecond = s.phase == SignInStage.SECOND_CODE
        // The stored digits are local numbers, so +91 is prefixed to form E.164.
        sendOtp(if (isSecond) "+91${s.secondPhoneDigits}" else "+91${s.phoneDigits}", activity, isSecond)
    }

    fun setCode(input: String) {
        // Only digits are kept, at most six of them, so "12a3-4567" becomes "123456".
        _state.update { it.copy(code = input.filter { c -> c.isDigit() }.take(6), error = null) }
    }

    fun showNameStep() = _state.update { it.copy(phase = SignInStage.NAME, error = null) }

    /** Picks the step after a successful sign-in: done, name entry or the second-method prompt. */
    private suspend fun decideNextStep() {
        // first() takes the identity as stored right now. A null identity counts as having no
        // name.
        val saved = identity.observeRiderIdentity().first()
        val hasName = saved?.name?.isNotBlank() == true
        // The second method is whichever one was not used. A null method gives no second method.
        val missing =
            when (_state.value.method) {
                ContactType.PHONE -> ContactType.EMAIL
                ContactType.EMAIL -> ContactType.PHONE
                null -> null
            }
        _state.update { it.copy(secondMethod = missing, verifying = false) }
        // A returning user with a name is done, and one without a name is sent to name entry. A
        // new user always sees the second-method prompt.
        if (!isNewUser && hasName) {
            _state.update { it.copy(phase = SignInStage.DONE, postAuthAction = PostAuthAction.HOME) }
        } else if (!isNewUser && !hasName) {
            _state.update { it.copy(phase = SignInStage.NAME) }
        } else {
            _state.update { it.copy(phase = SignInStage.SECOND_PROMPT) }
        }
    }

    private companion object {
        /**
         * Every OTHER send error is shown as a network error.
         */
        internal fun mapError(v: SendCodeError): AuthError = when (v) {
            SendCodeError.INVALID_NUMBER -> AuthError.INVALID_NUMBER
            SendCodeError.TOO_MANY_REQUESTS -> AuthError.TOO_MANY
            SendCodeError.OTHER -> AuthError.NETWORK
        }
    }
}
