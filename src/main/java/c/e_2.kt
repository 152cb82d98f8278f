/*
 * Replays one of three stored calls with a composer, choosing by kind a and passing flag b, target
 * d and c_4 with its lowest bit set.
 */
package c

import C.X_2
import y.T_2

class e_2 private constructor(
    @JvmField val a: Int,
    @JvmField val b: Boolean,
    @JvmField val d: Any,
    @JvmField val c_4: Int,
) : Function2<K.p_2, Int, Unit> {
    /**
     * X_2 targets always take kind 2, which reaches the else branch.
     */
    constructor(target: X_2, b: Boolean, c_4: Int) : this(2, b, target, c_4)

    constructor(b: Boolean, target: Function<*>, c_4: Int, a: Int) : this(a, b, target, c_4)

    override fun invoke(composer: K.p_2, changed: Int) {
        // Re-invokes the captured call with the stored arguments and changed bits.
        when (a) {
            0 -> g_2.a(
                b,
                (d as Function0<Unit>),
                composer,
                c_4 or 1,
            )
            1 -> p_2.r(
                b,
                (d as Function2<K.p_2, Int, Unit>),
                composer,
                c_4 or 1,
            )
            else -> {
                // Only this branch passes c_4 or 1 through K.d_2.Y before the call.
                val ymask = K.d_2.Y(c_4 or 1)
                T_2.h(
                    d as X_2,
                    b,
                    composer,
                    ymask,
                )
            }
        }
    }
}
