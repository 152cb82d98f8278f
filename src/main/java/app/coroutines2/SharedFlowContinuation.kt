/*
 * Holds the state of a suspended FlowUtil.firstMatching call in fields. On resume it stores the
 * result, sets the sign bit of labelBits, and re-enters firstMatching with itself as the only
 * non-null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import app.flows.MatchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Suspension state of [FlowUtil.firstMatching]. */
class SharedFlowContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var predicate: Function2<Any?, Any?, Any?>? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var collector: MatchingCollector? = null
    var result: Any? = null
    var labelBits = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        this.labelBits = labelBits or Int.MIN_VALUE
        return FlowUtil.firstMatching(null, null, this)
    }
}
