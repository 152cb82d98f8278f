package app.signin

import android.app.Activity
import app.ride.ui.ClientProvider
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
    suspend operator fun invoke(scope: ProducerScope<VerificationResult>) {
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
        scope.awaitClose(ClientProvider(4))
    }
}
