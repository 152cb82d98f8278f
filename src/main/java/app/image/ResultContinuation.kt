/*
 * Holds the resume state for the suspending awaitStarted call: invokeSuspend stores the resumed
 * result in result, flags label, and reenters awaitStarted with this same object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image

import androidx.lifecycle.q_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.y_2

class ResultContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var source: q_2? = null
    var state: y_2? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption of the suspended function.
        label = label or Int.MIN_VALUE
        return awaitStarted(null, this)
    }
}
