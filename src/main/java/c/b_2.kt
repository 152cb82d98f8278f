package c

import java.util.UUID

class b_2(@JvmField val a: Int) : Function0<Any?> {
    /**
     * Kinds 1 and above both yield null. Only kind 0 creates a new UUID.
     */
    override fun invoke(): Any? = when (a) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        /** Supplies a fresh random UUID string on each call. */
        @JvmField
        val b = b_2(0)

        /** Supplies `null`. */
        @JvmField
        val c = b_2(1)

        /** Supplies `null`. */
        @JvmField
        val d = b_2(2)
    }
}
