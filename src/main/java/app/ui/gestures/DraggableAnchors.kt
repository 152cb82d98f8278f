package app.ui.gestures

import kotlin.math.abs

/**
 * A mapping of anchor values to their positions.
 */
class MapDraggableAnchors<T : Any>(val anchors: Map<T, Float>) {

    /**
     * Get the given anchor's position value, or `NaN` if [value] is not present.
     */
    fun positionOf(value: T): Float = anchors[value] ?: Float.NaN

    /**
     * Get the closest anchor given [position], or `null` if this mapping is empty.
     */
    fun closestAnchor(position: Float): T? {
        // On a tie, the first anchor in map iteration order wins.
        return anchors.minByOrNull { (_, anchor) -> abs(position - anchor) }?.key
    }

    /**
     * Get the closest anchor in the given direction from [position], or `null` if this mapping
     * is empty.
     *
     * [searchUpwards] controls the direction of the search, `true` to search for the next larger
     * value, `false` to search for the next smaller value, starting from [position].
     */
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        return anchors
            .minByOrNull { (_, anchor) ->
                val delta = if (searchUpwards) anchor - position else position - anchor
                // Anchors on the wrong side score infinity. If every anchor is on the wrong side,
                // the first one is still returned rather than null. For example, anchors 0 and 100
                // with position 150 searching upwards return the first entry.
                if (delta < 0) Float.POSITIVE_INFINITY else delta
            }
            ?.key
    }

    /**
     * The smallest anchor position in this anchors object or `NaN` if it is empty.
     */
    fun minAnchor() = anchors.values.minOrNull() ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the maps are compared, so maps with equal entries are equal whatever T is.
        if (other == null || other !is MapDraggableAnchors<*>) return false

        val otherAnchors = other.anchors

        return anchors == otherAnchors
    }

    override fun hashCode(): Int {
        // The hash depends only on the anchors, matching equals.
        var result = anchors.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
