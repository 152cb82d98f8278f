package app.signin

import android.app.Activity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/** Sends phone codes and signs in with the resulting credential. */
class PhoneSignInHelper(val auth: FirebaseAuth) {

    /** Sends a code to [phoneE164]; the flow reports the send until the collector stops. */
    fun sendVerificationCode(phoneE164: String, activity: Activity): Flow<VerificationEvent> = callbackFlow {
        VerifyPhoneNumberContinuation(this@PhoneSignInHelper, phoneE164, activity).invoke(this)
    }

    /** Signs in with [credential]; a wrong code is reported as [PhoneSignInResult.InvalidCode]. */
    suspend fun signIn(credential: PhoneAuthCredential): PhoneSignInResult = try {
        val result = auth.signInWithCredential(credential).await()
        val user = result.user
        if (user == null) {
            PhoneSignInResult.Failed(null)
        } else {
            PhoneSignInResult.Success(
                uid = user.uid,
                isNewUser = result.additionalUserInfo?.isNewUser == true,
                phoneNumber = user.phoneNumber ?: "",
            )
        }
    } catch (e: FirebaseAuthInvalidCredentialsException) {
        PhoneSignInResult.InvalidCode
    } catch (e: FirebaseException) {
        PhoneSignInResult.Failed(e)
    }

    /** [signIn] in the form the quick sign-in screen handles. */
    suspend fun signInWithCredential(credential: PhoneAuthCredential): VerificationResult =
        when (val result = signIn(credential)) {
            is PhoneSignInResult.Success -> VerificationResult.Success(result.uid, result.phoneNumber)
            PhoneSignInResult.InvalidCode -> VerificationResult.UnknownCredential
            is PhoneSignInResult.Failed -> VerificationResult.Error(result.cause)
        }
}
