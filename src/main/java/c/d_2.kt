package c

import b.r_2

class d_2(
    @JvmField val a: Int,
    @JvmField val c: Any,
    @JvmField val b: Boolean,
) : Function0<Unit> {
    /** Wrapping constructor: kind 1 with [action] target and the given flag. */
    constructor(b: Boolean, action: () -> Unit) : this(1, action, b)

    /**
     * c must match the kind: f_2 for 0, Function0 for 1, Function1 otherwise. A mismatch throws
     * ClassCastException.
     */
    override fun invoke() {
        when (a) {
            // Store the flag on the callback, then run its change listener if one is set.
            0 -> {
                val ref: r_2 = c as f_2
                ref.a = b
                (ref.c as (() -> Unit)?)?.invoke()
            }
            // Invoke the action when [b] is true.
            1 -> if (b) (c as Function0<Unit>)()
            // Pass the negated flag to the target.
            else -> (c as Function1<Boolean, Unit>)(!b)
        }
    }
}
