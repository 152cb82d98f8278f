package c

import kotlin.jvm.internal.Ref

/**
 * Hands [d] the progress flow built from the channel in [e] and checks that it was collected; if it
 * wasn't, throws an exception stating "You must collect the progress flow".
 */
class m_2(
    @JvmField val c: n_2,
    @JvmField val d: suspend (Any) -> Any?,
    @JvmField val e: A1.g_2,
) {
    suspend fun collect() {
        // While c.a is false, d is not called and the check is skipped.
        if (!c.a) return
        val ref = Ref.BooleanRef()
        d(y5.s_2(y5.d_2(e.c as x5.g_2, true), l_2(ref)))
        // Fails when d returned without ever triggering l_2.
        check(ref.element) { "You must collect the progress flow" }
    }
}
