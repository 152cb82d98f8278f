package c

import kotlin.jvm.internal.Ref

/** Sets [a] true when invoked. Used by [m_2] to detect that the progress flow was collected. */
class l_2(@JvmField val a: Ref.BooleanRef) : m5.f_2 {
  override fun a(collector: Any?, cause: Any?, continuation: Any?): Any? {
    // All arguments are ignored, so any call sets the flag.
    a.element = true
    return Unit
  }
}
