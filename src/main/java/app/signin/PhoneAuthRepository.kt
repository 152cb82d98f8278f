/*
 * Adapts FirebaseAuth and PhoneSignInHelper to SignInRepository for phone codes, email links and
 * linking either credential to the signed-in account. Phone sign-in goes through the helper and
 * then toSignInResult, which reads the current user afterwards. Email and linking calls await
 * Firebase tasks directly. Every FirebaseException caught here becomes a SendCodeError through
 * toFailureReason; other exceptions reach the caller.
 */
package app.signin

import android.app.Activity
import android.content.Context
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.actionCodeSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await

class PhoneAuthRepository(
    val context: Context,
    private val firebaseAuth: FirebaseAuth,
    private val phoneAuth: PhoneSignInHelper,
) : SignInRepository {
    /** The sign-in service, for callers that send links themselves. */
    val auth: FirebaseAuth get() = firebaseAuth

    /**
     * The flow's events come from the verification callbacks; the verificationId in a code-sent
     * event is what signInWithOtp and linkPhoneCredential later need.
     */
    override fun sendPhoneOtp(phoneE164: String, activity: Activity): Flow<VerificationEvent> =
        phoneAuth.sendVerificationCode(phoneE164, activity)

    override suspend fun signInWithCredential(credential: PhoneAuthCredential): AuthResult =
        toSignInResult(phoneAuth.signIn(credential))

    override fun isSignInWithEmailLink(link: String): Boolean = firebaseAuth.isSignInWithEmailLink(link)

    /**
     * A mistyped code comes back as PhoneSignInResult.InvalidCode and so maps to WrongCode rather
     * than a failure.
     */
    override suspend fun signInWithOtp(verificationId: String, code: String): AuthResult {
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        return toSignInResult(phoneAuth.signIn(credential))
    }

    /**
     * With handleCodeInApp set, the link reopens this app under its package name, and
     * completeEmailSignInIfLink must be called with the same email to finish.
     */
    override suspend fun sendEmailSignInLink(email: String): SendEmailSignInResult = try {
        val actionCodeSettings = actionCodeSettings {
            url = "https://signin-link.example/app/auth"
            handleCodeInApp = true
            setAndroidPackageName(
                context.packageName,
                true,
                "23",
            )
        }
        firebaseAuth.sendSignInLinkToEmail(email, actionCodeSettings).await()
        SendEmailSignInResult.Sent
    } catch (e: FirebaseException) {
        SendEmailSignInResult.Failed(toFailureReason(e))
    }

    /**
     * A missing additionalUserInfo counts as not new, and a null or blank account email falls back
     * to the email passed in.
     */
    override suspend fun completeEmailSignInIfLink(email: String, link: String): AuthResult = try {
        val result = firebaseAuth.signInWithEmailLink(email, link).await()
        val user = result.user
        if (user == null) {
            SignInFailure(SendCodeError.OTHER)
        } else {
            SignInSuccess(
                uid = user.uid,
                isNewUser = result.additionalUserInfo?.isNewUser == true,
                phone = user.phoneNumber?.takeIf { it.isNotBlank() },
                email = user.email?.takeIf { it.isNotBlank() } ?: email,
            )
        }
    } catch (e: FirebaseException) {
        SignInFailure(toFailureReason(e))
    }

    /**
     * With no signed-in user this returns OTHER without contacting Firebase.
     */
    override suspend fun linkPhoneCredential(verificationId: String, code: String): LinkCredentialResult {
        val user = firebaseAuth.currentUser ?: return FailedResult(SendCodeError.OTHER)
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        return try {
            user.linkWithCredential(credential).await()
            LinkCredentialResult.Success
        } catch (e: FirebaseAuthUserCollisionException) {
            LinkCredentialResult.AlreadyLinked
        } catch (e: FirebaseException) {
            FailedResult(toFailureReason(e))
        }
    }

    /**
     * Mirrors linkPhoneCredential, so a link already used by another account yields AlreadyLinked
     * and no signed-in user yields OTHER.
     */
    override suspend fun linkEmailCredential(email: String, link: String): LinkCredentialResult {
        val user = firebaseAuth.currentUser ?: return FailedResult(SendCodeError.OTHER)
        val credential = EmailAuthProvider.getCredentialWithLink(email, link)
        return try {
            user.linkWithCredential(credential).await()
            LinkCredentialResult.Success
        } catch (e: FirebaseAuthUserCollisionException) {
            LinkCredentialResult.AlreadyLinked
        } catch (e: FirebaseException) {
            FailedResult(toFailureReason(e))
        }
    }

    /** Maps a phone sign-in result, preferring the phone number and email of the signed-in user. */
    fun toSignInResult(result: PhoneSignInResult): AuthResult = when (result) {
        is PhoneSignInResult.Success -> {
            // Read after the helper's sign-in so it reflects the new session; its phone wins over
            // the result's, and a blank phone or email becomes null.
            val currentUser = firebaseAuth.currentUser
            SignInSuccess(
                uid = result.uid,
                isNewUser = result.isNewUser,
                phone = (currentUser?.phoneNumber ?: result.phoneNumber).takeIf { it.isNotBlank() },
                email = currentUser?.email?.takeIf { it.isNotBlank() },
            )
        }
        // Any helper failure collapses to OTHER, whatever its cause.
        PhoneSignInResult.InvalidCode -> WrongCode
        is PhoneSignInResult.Failed -> SignInFailure(SendCodeError.OTHER)
    }

    companion object {
        /**
         * Invalid-credential errors map to INVALID_NUMBER even when they come from an email link.
         */
        fun toFailureReason(e: FirebaseException): SendCodeError = when (e) {
            is FirebaseTooManyRequestsException -> SendCodeError.TOO_MANY_REQUESTS
            is FirebaseAuthInvalidCredentialsException -> SendCodeError.INVALID_NUMBER
            else -> SendCodeError.OTHER
        }
    }
}
