/*
 * Resumes a waiting coroutine with a callback's value, the behaviour being picked by id. Ids 0 and
 * 1 pass the value through, 3 and 6 pass PackStatus.present, 4 passes Unit, 5 fails with the value
 * as message, and others pass the PackStatus itself. Only ids 2 to 6 skip resuming an inactive
 * continuation; a wrong value type throws ClassCastException.
 */
package app.signin

import app.map.NoOpErrorHandler
import app.map.PackStatus
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> continuation.resume(p1)
            1 -> continuation.resume(p1 as AuthResult)
            2 -> {
                val instance = NoOpErrorHandler
                // NoOpErrorHandler is passed as the cancellation handler for this value.
                if (continuation.isActive) continuation.resume(p1 as PackStatus, instance)
            }
            3 -> {
                if (continuation.isActive) continuation.resume((p1 as PackStatus).present)
            }
            4 -> {
                if (continuation.isActive) continuation.resume(Unit)
            }
            5 -> {
                if (continuation.isActive) continuation.resumeWithException(IllegalStateException(p1 as String))
            }
            6 -> {
                if (continuation.isActive) continuation.resume((p1 as PackStatus).present)
            }
            else -> continuation.resume(p1 as PackStatus)
        }
    }
}
