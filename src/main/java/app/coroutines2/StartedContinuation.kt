/*
 * Holds a suspended FlowUtil.first call's result holder, collector and label; on resume it saves
 * the result, sets the sign bit of labelBits, and re-enters first with itself as the only non-null
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state of [FlowUtil.first]. */
class StartedContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var resultRef: Ref.ObjectRef<Any?>? = null
    var collector: FirstCollector? = null
    var result: Any? = null
    var labelBits = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        this.labelBits = labelBits or Int.MIN_VALUE
        return FlowUtil.first(null, this)
    }
}
