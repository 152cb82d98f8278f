package app.geo

class ListItemAccessor(
    private val items: List<*>,
    private val caseIndex: Int,
) : (Int) -> Any? {
    // Every variant only reads the item at the given index.
    override fun invoke(p1: Int): Any? {
        val index = p1
            // The item is read and discarded, and the call always returns null.
            items.get(index = index)

        return null
    }
}
