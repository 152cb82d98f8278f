package app.geo

class ListItemAccessor(
    private val items: List<*>,
    private val caseIndex: Int,
) : kotlin.jvm.internal.n_2(1), m5.c_2 {
    // Every variant only reads the item at the given index.
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
            // The item is read and discarded, and the call always returns null.
            items.get(index = index)

        return null
    }
}
