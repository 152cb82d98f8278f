package app.signin

import android.app.Activity
import com.google.firebase.auth.PhoneAuthCredential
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
    val auth: AccountRepository,
    val identity: RiderIdentityRepository,
    private val pendingEmail: PendingSignInStore,
) : ViewModel() {

    /**
     * This is open to the extension actions such as resendTimerAction and to the Java action
     * lambdas, which update it.
     */
    @JvmField
    val uiState = MutableStateFlow(AccountUiState())
    val state: StateFlow<AccountUiState> = uiState.asStateFlow()

    @JvmField
    var verificationId: String? = null
    private var isNewUser: Boolean = false
    internal var identityUid: String? = null
    internal var identityPhone: String? = null
    internal var identityEmail: String? = null

    private var otpSendJob: Job? = null
    private var resendTimerJob: Job? = null
    private var hasSentPhoneOtp: Boolean = false

    fun reset() {
        // Both jobs are cancelled first so that a late send event or timer tick cannot overwrite
        // the fresh METHOD state.
        otpSendJob?.cancel()
        resendTimerJob?.cancel()
        uiState.update {
            it.copy(phase = SignInStage.METHOD, code = "", error = null, resendIn = 0, sending = false)
        }
    }

    fun onOutcome(outcome: AuthResult) {
        when (outcome) {
            is SignInSuccess -> {
                identityUid = outcome.uid
                identityPhone = outcome.phone
                identityEmail = outcome.email
                isNewUser = outcome.isNewUser
                // Stopping the timer ends its ticks. decideNextStep needs a coroutine because
                // onOutcome does not suspend.
                resendTimerJob?.cancel()
                // The signed-in account's identity is adopted (restored from a snapshot after a
                // sign-out) before the next step is decided.
                viewModelScope.launch {
                    submitAccount(AuthRequest.AdoptingIdentity(outcome.uid, outcome.phone, outcome.email))
                }
            }
            // The wrong code is cleared so the user types it again from empty.
            WrongCode ->
                uiState.update { it.copy(code = "", verifying = false, error = AuthError.WRONG_CODE) }
            is SignInFailure ->
                uiState.update { it.copy(verifying = false, error = mapError(outcome.reason)) }
        }
    }

    /** Sends the OTP to [phoneE164]; [isSecond] marks the second-method verification. */
    fun sendOtp(phoneE164: String, activity: Activity, isSecond: Boolean) {
        // Cancelling the earlier send keeps its events from replacing verificationId or moving the
        // phase.
        otpSendJob?.cancel()
        uiState.update { it.copy(sending = true, error = null) }
        otpSendJob = viewModelScope.launch {
            auth.sendPhoneOtp(phoneE164, activity).collect { event ->
                when (event) {
                    is CodeSentResult -> {
                        verificationId = event.verificationId
                        uiState.update {
                            it.copy(
                                sending = false,
                                phase = if (isSecond) SignInStage.SECOND_CODE else SignInStage.PRIMARY_CODE,
                            )
                        }
                        // Every successful send restarts the countdown at a fresh 30 seconds.
                        resendTimerJob?.cancel()
                        resendTimerJob = viewModelScope.launch { resendTimerAction() }
                    }
                    is VerificationFailure -> {
                        uiState.update { it.copy(sending = false, error = mapError(event.reason)) }
                    }
                    is AutoRetrievedResult -> {
                        uiState.update { it.copy(sending = false) }
                        // The code was read without typing: the primary flow signs in with it at
                        // once; the second flow still waits for the typed code.
                        if (!isSecond) signInWithCredential(event.credential)
                    }
                }
            }
        }
    }

    /** Sends an e-mail code to [email]; [isSecond] marks the second-method verification. */
    fun sendEmailCode(email: String, isSecond: Boolean) {
        uiState.update { it.copy(sending = true, error = null) }
        viewModelScope.launch {
            // The second address is linked to the signed-in account when its link comes back.
            pendingEmail.set(email, linking = isSecond)
            when (val sent = auth.sendEmailSignInLink(email)) {
                SendEmailSignInResult.Sent -> uiState.update {
                    it.copy(sending = false, phase = if (isSecond) SignInStage.SECOND_EMAIL_SENT else SignInStage.PRIMARY_EMAIL_SENT)
                }
                is SendEmailSignInResult.Failed -> uiState.update {
                    it.copy(sending = false, error = if (sent.reason == SendCodeError.INVALID_NUMBER) AuthError.INVALID_EMAIL else AuthError.EMAIL_SEND_FAILED)
                }
            }
        }
    }

    /** Resends to the second number while on the second-code step, otherwise to the first one. */
    fun resendPhoneOtp(activity: Activity) {
        // A resend is ignored while the countdown is still running.
        if (uiState.value.resendIn > 0) return
        val s = uiState.value
        val isSecond = s.phase == SignInStage.SECOND_CODE
        // The stored digits are local numbers, so +91 is prefixed to form E.164.
        sendOtp(if (isSecond) "+91${s.secondPhoneDigits}" else "+91${s.phoneDigits}", activity, isSecond)
    }

    fun setCode(input: String) {
        // Only digits are kept, at most six of them, so "12a3-4567" becomes "123456".
        uiState.update { it.copy(code = input.filter { c -> c.isDigit() }.take(6), error = null) }
    }

    fun showNameStep() = uiState.update { it.copy(phase = SignInStage.NAME, error = null) }

    /** Opens the screen in [mode]; adding a contact starts at the second-method prompt. */
    fun start(mode: AuthMode) {
        if (uiState.value.mode == mode && uiState.value.phase != SignInStage.METHOD) return
        if (mode != AuthMode.ADD_CONTACT) {
            uiState.update { it.copy(mode = mode) }
            // An account signed in elsewhere (an emailed link opened from the inbox) continues
            // with the steps after sign-in instead of asking for an address again.
            val user = (auth as? PhoneAuthRepository)?.auth?.currentUser ?: return
            viewModelScope.launch {
                if (uiState.value.phase != SignInStage.METHOD) return@launch
                identityUid = user.uid
                identityPhone = user.phoneNumber?.takeIf { it.isNotBlank() }
                identityEmail = user.email?.takeIf { it.isNotBlank() }
                val saved = identity.observeRiderIdentity().first()
                isNewUser = saved == null
                val method = if (identityPhone == null && identityEmail != null) ContactType.EMAIL else ContactType.PHONE
                uiState.update { it.copy(method = method) }
                decideNextStep()
            }
            return
        }
        uiState.update { it.copy(mode = mode) }
        viewModelScope.launch {
            val saved = identity.observeRiderIdentity().first()
            identityUid = saved?.uid
            identityPhone = saved?.phone?.takeIf { it.isNotBlank() }
            identityEmail = saved?.email?.takeIf { it.isNotBlank() }
            // The address the rider does not have yet is offered first.
            val missing = if (identityPhone == null) ContactType.PHONE else ContactType.EMAIL
            uiState.update { it.copy(phase = SignInStage.SECOND_PROMPT, secondMethod = missing) }
        }
    }

    fun selectMethod(method: ContactType) = uiState.update { it.copy(method = method, error = null) }

    fun selectSecondMethod(method: ContactType) = uiState.update { it.copy(secondMethod = method, error = null) }

    /** Keeps only digits, at most ten (the number after +91). */
    fun updatePhone(input: String) =
        uiState.update { it.copy(phoneDigits = input.filter { c -> c.isDigit() }.take(10), error = null) }

    fun updateEmail(input: String) = uiState.update { it.copy(email = input.trim(), error = null) }

    fun updateSecondPhone(input: String) =
        uiState.update { it.copy(secondPhoneDigits = input.filter { c -> c.isDigit() }.take(10), error = null) }

    fun updateSecondEmail(input: String) = uiState.update { it.copy(secondEmail = input.trim(), error = null) }

    fun updateName(input: String) = uiState.update { it.copy(name = input.take(40), error = null) }

    /** Signs in with a code read without typing. */
    fun signInWithCredential(credential: PhoneAuthCredential) {
        uiState.update { it.copy(verifying = true, error = null) }
        viewModelScope.launch { onOutcome(auth.signInWithCredential(credential)) }
    }

    /** Checks the typed code: signs in on the first code, links the number on the second. */
    fun verifyCode() {
        val s = uiState.value
        val id = verificationId ?: return
        if (s.code.length != 6 || s.verifying) return
        uiState.update { it.copy(verifying = true, error = null) }
        if (s.phase == SignInStage.SECOND_CODE) {
            viewModelScope.launch { linkSecondPhone(id, s) }
        } else {
            viewModelScope.launch { loadAccount(id, s) }
        }
    }

    private suspend fun linkSecondPhone(id: String, s: AccountUiState) {
        when (val linked = auth.linkPhoneCredential(id, s.code)) {
            LinkCredentialResult.Success -> {
                resendTimerJob?.cancel()
                val phone = "+91${s.secondPhoneDigits}"
                identityPhone = phone
                if (s.mode == AuthMode.ADD_CONTACT) {
                    resetAccount(phone)
                } else {
                    uiState.update { it.copy(code = "", verifying = false, phase = SignInStage.NAME) }
                }
            }
            LinkCredentialResult.AlreadyLinked ->
                uiState.update { it.copy(verifying = false, error = AuthError.COLLISION) }
            is FailedResult ->
                uiState.update {
                    it.copy(
                        code = "",
                        verifying = false,
                        error = if (linked.reason == SendCodeError.INVALID_NUMBER) AuthError.WRONG_CODE else mapError(linked.reason),
                    )
                }
        }
    }

    /** Saves the typed name for the signed-in account. */
    fun register() {
        val s = uiState.value
        if (s.name.isBlank() || s.saving) return
        uiState.update { it.copy(saving = true, error = null) }
        viewModelScope.launch { registerAccount(identityPhone ?: "", s) }
    }

    /** Leaves the second-method prompt: name entry, or done when adding a contact. */
    fun skipSecond() {
        if (uiState.value.mode == AuthMode.ADD_CONTACT) {
            uiState.update { it.copy(phase = SignInStage.DONE, exit = PostAuthAction.HOME) }
        } else {
            showNameStep()
        }
    }

    /** Picks the step after a successful sign-in: done, name entry or the second-method prompt. */
    suspend fun decideNextStep() {
        // first() takes the identity as stored right now. A null identity counts as having no
        // name.
        val saved = identity.observeRiderIdentity().first()
        val hasName = saved?.name?.isNotBlank() == true
        // The second method is whichever one was not used. A null method gives no second method.
        val missing =
            when (uiState.value.method) {
                ContactType.PHONE -> ContactType.EMAIL
                ContactType.EMAIL -> ContactType.PHONE
                null -> null
            }
        uiState.update { it.copy(secondMethod = missing, verifying = false) }
        // A returning user with a name is done, and one without a name is sent to name entry. A
        // new user always sees the second-method prompt.
        if (!isNewUser && hasName) {
            uiState.update { it.copy(phase = SignInStage.DONE, exit = PostAuthAction.HOME) }
        } else if (!isNewUser && !hasName) {
            uiState.update { it.copy(phase = SignInStage.NAME) }
        } else {
            uiState.update { it.copy(phase = SignInStage.SECOND_PROMPT) }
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
