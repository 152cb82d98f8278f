package app.map2

/** Per-place verification state, used to badge the map markers. */
data class PoiTrust(
    val state: ConfirmationStatus,
    val confirmCount: Int,
    val lastConfirmedAgeDays: Int?,
    val stale: Boolean,
) {
    companion object {
        /** The key POI confirmations and flags are stored under: "CATEGORY|lat|lon". */
        fun keyFor(poi: Poi): String = "${poi.category.name}|${poi.lat}|${poi.lon}"
    }
}
