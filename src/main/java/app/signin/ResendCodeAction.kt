/*
 * Requests a new verification code and passes every emitted event to handleEvent.
 */
package app.signin

import android.app.Activity

internal suspend fun PhoneSignInViewModel.resendCodeAction(phoneE164: String, activity: Activity) {
    phoneAuth.sendVerificationCode(phoneE164, activity).collect { handleEvent(it) }
}
