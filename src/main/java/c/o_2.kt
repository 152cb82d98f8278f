package c

/**
 * Applies [b] as the flag of [a]: when it turns an active one off, calls `e()` on its pending
 * progress first; then runs its change listener if one is set.
 */
class o_2(@JvmField val a: n_2, @JvmField val b: Boolean) {
    fun run(): Unit {
        // e() runs only on a true-to-false change, before the flag is cleared.
        if (!b && a.a) {
            a.f?.e()
        }
        a.a = b
        (a.c as (() -> Unit)?)?.invoke()
    }
}
