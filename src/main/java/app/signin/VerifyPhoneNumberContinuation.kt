package app.signin

import android.app.Activity
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.concurrent.TimeUnit

class VerifyPhoneNumberContinuation(
    private val phoneAuth: PhoneSignInHelper,
    private val phoneNumber: String,
    private val activity: Activity,
) {
    suspend operator fun invoke(scope: ProducerScope<VerificationEvent>) {
        val callbacks = VerificationStateCallbacks(scope, phoneAuth)
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions
                .newBuilder(phoneAuth.auth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(callbacks)
                .build(),
        )
        // Suspends until the flow closes, keeping the callbacks able to send; the given block runs
        // on close.
        // (The original passed the no-op lambda ClientProvider(4); awaitClose's default block is the same no-op.)
        scope.awaitClose()
    }
}
