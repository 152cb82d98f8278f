/*
 * Runs a suspend block with a receiver as a two-step continuation that is given only a completion
 * and no coroutine context of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/** Runs [block] on [receiver] as a single coroutine step that reports to the given completion. */
class BlockContinuation(
    completion: Continuation<Any?>,
    val receiver: Continuation<Unit>,
    val block: suspend Continuation<Unit>.() -> Unit,
) : RestrictedContinuationImpl(completion) {
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // The block is called as a plain function with this object as its continuation. If
                // the block suspends, it later resumes this object at label 1, and that result
                // goes to completion.
                return (block as Function2<Continuation<Unit>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
