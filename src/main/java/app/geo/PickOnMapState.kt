/*
 * Pick-on-map screen state holding the dropped pin, or null.
 */
package app.geo

data class PickOnMapState(
    @JvmField val dropped: DroppedPin?
)
