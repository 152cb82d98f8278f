/*
 * Turns Firebase phone verification callbacks into VerificationEvent values sent to the producer
 * scope. trySend never suspends, and its result is not checked, so an event sent after the channel
 * closes is lost. The resend token is not forwarded.
 */
package app.signin

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.channels.ProducerScope

/**
 * @param channel Scope of the verification flow that receives each callback as an event.
 */
class VerificationStateCallbacks(
    private val channel: ProducerScope<VerificationEvent>,
    private val phoneAuth: PhoneSignInHelper,
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onCodeSent(
        verificationId: String,
        forceResendingToken: PhoneAuthProvider.ForceResendingToken,
    ) {
        channel.trySend(CodeSentResult(verificationId))
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        channel.trySend(AutoRetrievedResult(credential))
    }

    override fun onVerificationFailed(e: FirebaseException) {
        // Same mapping as PhoneAuthRepository.toFailureReason, so send and sign-in failures report
        // matching reasons.
        val reason =
            when (e) {
                is FirebaseAuthInvalidCredentialsException -> SendCodeError.INVALID_NUMBER
                is FirebaseTooManyRequestsException -> SendCodeError.TOO_MANY_REQUESTS
                else -> SendCodeError.OTHER
            }
        channel.trySend(VerificationFailure(reason))
    }
}
