package app.map2

/** Per-place verification state, used to badge the map markers. */
data class PoiTrust(
    val state: ConfirmationStatus,
    val confirmCount: Int,
    val lastConfirmedAgeDays: Int?,
    val stale: Boolean,
)
