package app.traffic

import ahead.AheadPoi

/**
 * Orders services found along the route. Only kind 5 is used in the tree (AheadFinder): nearest
 * ahead first, then the smaller detour.
 */
class SortKeyComparator(private val kind: Int) : Comparator<AheadPoi> {
    override fun compare(a: AheadPoi, b: AheadPoi): Int =
        compareValuesBy(a, b, { it.aheadKm }, { it.detourKm })
}
