/*
 * Turns the verification id and typed code into a credential, signs in, and passes the result to
 * handleAuthEvent.
 */
package app.signin

import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

internal suspend fun PhoneSignInViewModel.verifyCodeAction(verificationId: String, state: SignInUiState) {
        val credential = PhoneAuthProvider.getCredential(verificationId, state.code)
        handleAuthEvent(phoneAuth.signInWithCredential(credential))
}
