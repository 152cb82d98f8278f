package b5

/**
 * Compares [Comparable] instances in their natural ([b]) or reversed ([c]) order.
 */
class b_2(@JvmField val a: Int) : Comparator<Comparable<Any?>> {
    /**
     * Any nonzero a sorts in descending order.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = when (this.a) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Returns the shared opposite instance instead of wrapping this one.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = when (a) {
        0 -> c
        else -> b
    }

    companion object {
        /** Ascending (natural) order. */
        @JvmField
        val b = b_2(0)

        /** Descending (reversed) order. */
        @JvmField
        val c = b_2(1)
    }
}
