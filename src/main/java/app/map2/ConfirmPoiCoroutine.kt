/*
 * Records a CONFIRMED confirmation in the trust store under this POI's key.
 */
package app.map2

internal suspend fun confirmPoiCoroutine(
    viewModel: PoiMapViewModel,
    poi: Poi
) {
    viewModel.trust.addConfirmation(PoiTrust.keyFor(poi), ConfirmStatus.CONFIRMED)
}
