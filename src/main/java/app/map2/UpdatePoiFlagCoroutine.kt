/*
 * Passes the flag and its value to the flag store's toggleFlag under this POI's key.
 */
package app.map2

internal suspend fun updatePoiFlagCoroutine(
    viewModel: PoiMapViewModel,
    poi: Poi,
    flag: String,
    value: String?
) {
    viewModel.flags.toggleFlag(PoiTrust.keyFor(poi), flag, value)
}
