package app.signin

import android.app.Activity
import com.google.firebase.auth.PhoneAuthCredential
import kotlinx.coroutines.flow.Flow

/** Sign-in by phone code or email link, and linking of a second address. */
interface SignInRepository {
    /** Sends a code to [phoneE164]; the events report the send. */
    fun sendPhoneOtp(phoneE164: String, activity: Activity): Flow<VerificationEvent>

    suspend fun signInWithOtp(verificationId: String, code: String): AuthResult

    suspend fun signInWithCredential(credential: PhoneAuthCredential): AuthResult

    suspend fun sendEmailSignInLink(email: String): SendEmailSignInResult

    fun isSignInWithEmailLink(link: String): Boolean

    suspend fun completeEmailSignInIfLink(email: String, link: String): AuthResult

    suspend fun linkPhoneCredential(verificationId: String, code: String): LinkCredentialResult

    suspend fun linkEmailCredential(email: String, link: String): LinkCredentialResult
}

/** The sign-in repository as the view models name it. */
typealias AccountRepository = SignInRepository
